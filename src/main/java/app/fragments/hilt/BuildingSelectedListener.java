/*
 * Keeps the building id of the new tanker in TankerCreateFragment's view model in step with a
 * spinner. Each selection looks up the Building at the chosen position and writes its id.
 */
package app.fragments.hilt;

import android.view.View;
import android.widget.AdapterView;

import com.i2i.itanker.fragment.TankerCreateFragment;
import com.i2i.itanker.model.Building;

import java.util.List;

import kotlin.NotImplementedError;

public final class BuildingSelectedListener implements AdapterView.OnItemSelectedListener {
	 public final TankerCreateFragment fragment;
	 public final List<Building> buildings;

	    /**
	     * The list is read by position, so its order must match the spinner's items; a position
	     * past its end makes get throw.
	     */
	    public BuildingSelectedListener(TankerCreateFragment fragment, List<Building> buildings) {
	        this.fragment = fragment;
	        this.buildings = buildings;
	    }

	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	        // Only the building id changes on selection; the vendor name and tanker type stay.
	        fragment.getViewModel().newTanker.setBuidingId(buildings.get(position).getBuildingId());
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
	        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
	    }
}
