/*
 * Binds one TankerInOut record into a row of the open-entries list. The adapter creates it with
 * the row's binding and the fragment, then calls bind once per position shown.
 */
package app.ui.click;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TankerInOutItemBinding;

import com.i2i.itanker.model.TankerInOut;

/**
 * One list_tanker_in row of the open entries. A tap opens the exit screen with the row's record
 * (ActionClickListener kind 1, which navigates from {@code fragment}'s activity).
 */
public final class TankerInOutHolder extends RecyclerView.ViewHolder {
    public final TankerInOutItemBinding binding;
    public final Fragment fragment;

    public TankerInOutHolder(TankerInOutItemBinding binding, Fragment fragment) {
        super(binding.getRoot());
        this.binding = binding;
        this.fragment = fragment;
    }

    public void bind(TankerInOut tankerInOut) {
        binding.bindTankerInOut(tankerInOut);
        // Pushes the record into the views now instead of on the next frame, so a recycled row
        // does not briefly show its previous record.
        binding.executePendingBindings();
        // A new listener on every bind, because rows are recycled and an old listener would still
        // carry the previous record.
        binding.getRoot().setOnClickListener(new ActionClickListener(this, tankerInOut));
    }
}
