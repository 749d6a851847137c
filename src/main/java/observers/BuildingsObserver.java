/*
 * Turns each delivered list of buildings into their names in the same order, shows them through an
 * ArrayAdapter with the status_spinner layouts, and hands the same list to the selection listener,
 * so a spinner position picks the matching Building.
 */
package observers;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import app.binding.TankerEntryBinding;
import app.fragments.hilt.BuildingSelectListener;

import com.i2i.itanker.R;
import com.i2i.itanker.fragment.TankerEntryFragment;
import com.i2i.itanker.model.Building;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the entry screen's building spinner with the stored buildings' names; a selection sets the
 * record's building (BuildingSelectListener).
 */
public final class BuildingsObserver implements Observer<List<Building>> {
    public final TankerEntryFragment fragment;
    public final TankerEntryBinding binding;

    public BuildingsObserver(TankerEntryFragment fragment, TankerEntryBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onChanged(List<Building> buildings) {
        // Order is kept, so position i is the i-th building; an empty list leaves the spinner
        // empty.
        List<String> names = new ArrayList<>();
        for (Building building : buildings) {
            names.add(building.getBuildingName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.requireContext(), R.layout.status_spinner, names);
        // status_spinner lays out the closed spinner, status_spinner_item each drop-down row.
        adapter.setDropDownViewResource(R.layout.status_spinner_item);
        binding.spinner.setAdapter(adapter);
        // A new listener with the new list replaces the old one, so selections index the list now
        // shown.
        binding.spinner.setOnItemSelectedListener(new BuildingSelectListener(fragment, buildings));
    }
}
