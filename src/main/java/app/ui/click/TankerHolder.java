/*
 * Holds one tanker row's binding. Each bind shows the Tanker and attaches a fresh click listener
 * tied to that item and to this holder.
 */
package app.ui.click;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TankerItemBinding;

import com.i2i.itanker.model.Tanker;

/**
 * One list_tanker row of the tanker list. A tap opens the entry screen with the row's tanker
 * (ActionClickListener kind 2, which navigates from {@code fragment}).
 */
public final class TankerHolder extends RecyclerView.ViewHolder {
    public final TankerItemBinding binding;
    public final Fragment fragment;

    public TankerHolder(TankerItemBinding binding, Fragment fragment) {
        super(binding.getRoot());
        this.binding = binding;
        this.fragment = fragment;
    }

    public void bind(Tanker tanker) {
        binding.bindTanker(tanker);
        // Flushes the binding at once, so the row shows this tanker before it is laid out.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new ActionClickListener(this, tanker));
    }
}
