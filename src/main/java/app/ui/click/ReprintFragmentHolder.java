/*
 * Holds one reprint row's binding. Each bind pushes the Reprint into the binding and attaches a
 * fresh click listener that carries that item.
 */
package app.ui.click;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReprintItemBinding;

import com.i2i.itanker.fragment.ReprintFragment;
import com.i2i.itanker.model.Reprint;

/**
 * One list_tanker_entries row of the reprint list. A tap asks to print the row's pass
 * (ActionClickListener kind 0, which reads {@code fragment}'s printer status).
 */
public final class ReprintFragmentHolder extends RecyclerView.ViewHolder {
    public final ReprintItemBinding binding;
    public final ReprintFragment fragment;

    public ReprintFragmentHolder(ReprintItemBinding binding, ReprintFragment fragment) {
        super(binding.getRoot());
        this.binding = binding;
        this.fragment = fragment;
    }

    public void bind(Reprint reprint) {
        binding.bindReprint(reprint);
        // Applies the bound values now rather than on the next frame, so a recycled row never
        // briefly shows its previous item.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new ActionClickListener(this, reprint));
    }
}
