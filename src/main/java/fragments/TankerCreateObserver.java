/*
 * One observer class serves several LiveData of the create-tanker screen, told apart by the kind
 * fixed at construction, and each value is cast by that kind. For the list kinds it maps each item
 * to its display name, shows the names through an ArrayAdapter with the status_spinner layouts,
 * and installs a selection listener holding the original list, so one spinner position indexes
 * both names and objects.
 */
package fragments;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.binding.TankerCreateBindingBase;
import app.fragments.hilt.BuildingSelectedListener;
import app.fragments.hilt.TankerTypeSelectedListener;
import app.fragments.hilt.VendorSelectedListener;

import com.i2i.itanker.R;
import com.i2i.itanker.fragment.TankerCreateFragment;
import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.TankerType;
import com.i2i.itanker.model.Vendor;

import java.util.ArrayList;
import java.util.List;

/**
 * Observes the create-tanker screen. Kind 0 shows a form check's message and kind 1 a request
 * error, as toasts; kinds 2, 3 and 4 fill the vendor, tanker type and building spinners from the
 * server's lists and hand each list to its selection listener.
 */
public final class TankerCreateObserver implements Observer<Object> {
    public final TankerCreateFragment fragment;
    public final TankerCreateBindingBase binding;
    /**
     * 0 and 1 give toasts, 2 and 3 the vendor and type spinners; every other value, negative ones
     * included, takes the building branch.
     */
    public final int kind;

    public TankerCreateObserver(TankerCreateFragment fragment, TankerCreateBindingBase binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // A fresh list on each change, so an update replaces the spinner's items instead of adding
        // to them.
        List<String> names = new ArrayList<>();
        switch (kind) {
            case 0:
                Toast.makeText(fragment.requireContext(), (String) value, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // The value must be a Throwable here; its message is shown as it is.
                Toast.makeText(fragment.requireContext(), ((Throwable) value).getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // vendorSpinner is the view with id vspinner (vendor).
                for (Vendor vendor : (List<Vendor>) value) {
                    // Names are taken in list order, so spinner position i is the i-th Vendor
                    // given to the listener.
                    names.add(vendor.getVendorName());
                }
                fill(binding.vendorSpinner, names);
                // The listener gets the same list the names came from, keeping positions aligned.
                binding.vendorSpinner.setOnItemSelectedListener(new VendorSelectedListener(fragment, (List<Vendor>) value));
                return;
            case 3:
                // tankerTypeSpinner is the view with id tspinner (tanker type).
                for (TankerType type : (List<TankerType>) value) {
                    // Same order rule as the vendors: position i is the i-th TankerType.
                    names.add(type.getTankerType());
                }
                fill(binding.tankerTypeSpinner, names);
                binding.tankerTypeSpinner.setOnItemSelectedListener(new TankerTypeSelectedListener(fragment, (List<TankerType>) value));
                return;
            default:
                // buildingSpinner is the view with id bspinner (building).
                for (Building building : (List<Building>) value) {
                    // Same order rule: position i is the i-th Building.
                    names.add(building.getBuildingName());
                }
                fill(binding.buildingSpinner, names);
                binding.buildingSpinner.setOnItemSelectedListener(new BuildingSelectedListener(fragment, (List<Building>) value));
        }
    }

    private void fill(Spinner spinner, List<String> names) {
        // A new adapter on each fill: status_spinner for the closed spinner, status_spinner_item
        // for the drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.requireContext(), R.layout.status_spinner, names);
        adapter.setDropDownViewResource(R.layout.status_spinner_item);
        spinner.setAdapter(adapter);
    }
}
