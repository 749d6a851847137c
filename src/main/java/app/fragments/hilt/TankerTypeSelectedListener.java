/*
 * Copies the spinner's chosen TankerType into TankerCreateFragment's view model: its type id
 * becomes newTanker's tanker id and its tanker type goes into the model's tankerType field.
 */
package app.fragments.hilt;

import android.view.View;
import android.widget.AdapterView;

import com.i2i.itanker.fragment.TankerCreateFragment;
import com.i2i.itanker.model.TankerType;

import java.util.List;

import kotlin.NotImplementedError;

public final class TankerTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	 public final TankerCreateFragment fragment;
	 public final List<TankerType> tankerTypes;

	    public TankerTypeSelectedListener(TankerCreateFragment fragment, List<TankerType> tankerTypes) {
	        this.fragment = fragment;
	        this.tankerTypes = tankerTypes;
	    }

	    /**
	     * Position indexes tankerTypes directly, so its order must match the spinner's items; a
	     * position past the end makes get throw.
	     */
	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	        // The tanker id and the tanker type are both taken from the same selected entry.
	        fragment.getViewModel().newTanker.setTankerId(
	        		tankerTypes.get(position).getTypeId());
	        fragment.getViewModel().tankerType = tankerTypes.get(position).getTankerType();
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> parent) {
	        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
	    }
}
