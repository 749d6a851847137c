/*
 * Copies the building picked in a spinner into the tanker in/out record held by the entry
 * fragment's view model. The building is looked up by its list position.
 */
package app.fragments.hilt;

import android.view.View;
import android.widget.AdapterView;

import com.i2i.itanker.fragment.TankerEntryFragment;
import com.i2i.itanker.model.Building;

import java.util.List;

import kotlin.NotImplementedError;

public final class BuildingSelectListener implements AdapterView.OnItemSelectedListener {
    public final TankerEntryFragment fragment;
    /**
     * This list must be in the same order as the spinner's items, because the selected position
     * indexes it directly.
     */
    public final List<Building> buildings;

    public BuildingSelectListener(final TankerEntryFragment fragment, final List<Building> buildings) {
        this.fragment = fragment;
        this.buildings = buildings;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Both the id and the name are written so the record stays consistent. For example,
        // choosing position 2 copies the id and name of buildings.get(2).
        this.fragment.getViewModel().getTankerInOut().setBuildingId(this.buildings.get(position).getBuildingId());
        this.fragment.getViewModel().getTankerInOut().setBuildingName(this.buildings.get(position).getBuildingName());
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
