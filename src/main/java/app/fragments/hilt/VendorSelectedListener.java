package app.fragments.hilt;

import android.view.View;
import android.widget.AdapterView;

import com.i2i.itanker.fragment.TankerCreateFragment;
import com.i2i.itanker.model.Vendor;

import java.util.List;

/**
 * Position indexes vendors directly, so the list must match the spinner's items in order. A
 * position past its end throws. Each selection updates both the vendor id and the vendor name.
 */
public final class VendorSelectedListener implements AdapterView.OnItemSelectedListener {
	 public final TankerCreateFragment fragment;
	 public final List<Vendor> vendors;

    public VendorSelectedListener(TankerCreateFragment fragment, List<Vendor> vendors) {
        this.fragment = fragment;
        this.vendors = vendors;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.getViewModel().newTanker.setVendorId(
        		vendors.get(position).getVendorId());
        fragment.getViewModel().vendorName = vendors.get(position).getVendorName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
