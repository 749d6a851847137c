/*
 * Navigation directions from the tanker-in list to the tanker entry screen. They carry a Tanker
 * and a TankerInOut under the keys TANKER and TANKER_IN_OUT. The constructor always stores both
 * keys, and getArguments writes each one as a Parcelable or Serializable Bundle entry when the
 * navigation controller asks. The getters, equals, hashCode and toString all read the same map, so
 * it is the single record of the arguments.
 */
package app.fragments.hilt;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.i2i.itanker.R;
import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.model.TankerInOut;

import java.io.Serializable;
import java.util.HashMap;

public class TankerInListToEntryArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public TankerInListToEntryArgs(Tanker tanker, TankerInOut tankerInOut, Void marker) {
    arguments.put("TANKER", tanker);
    arguments.put("TANKER_IN_OUT", tankerInOut);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("TANKER")) {
      Tanker TANKER = (Tanker) arguments.get("TANKER");
      // The type test uses the declared class, not the runtime value. A null value is written as a
      // null Parcelable, which a Bundle accepts.
      if (Parcelable.class.isAssignableFrom(Tanker.class) || TANKER == null) {
        __result.putParcelable("TANKER", Parcelable.class.cast(TANKER));
      } else if (Serializable.class.isAssignableFrom(Tanker.class)) {
        __result.putSerializable("TANKER", Serializable.class.cast(TANKER));
      } else {
        throw new UnsupportedOperationException(Tanker.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("TANKER_IN_OUT")) {
      TankerInOut TANKER_IN_OUT = (TankerInOut) arguments.get("TANKER_IN_OUT");
      // The same rule as for TANKER applies here, based on the declared TankerInOut class.
      if (Parcelable.class.isAssignableFrom(TankerInOut.class) || TANKER_IN_OUT == null) {
        __result.putParcelable("TANKER_IN_OUT", Parcelable.class.cast(TANKER_IN_OUT));
      } else if (Serializable.class.isAssignableFrom(TankerInOut.class)) {
        __result.putSerializable("TANKER_IN_OUT", Serializable.class.cast(TANKER_IN_OUT));
      } else {
        throw new UnsupportedOperationException(TankerInOut.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.tankerinlist_to_tankerentry;
  }

  @SuppressWarnings("unchecked")
  public Tanker getTanker() {
    // Returns null both when the key is absent and when null was stored under it.
    return (Tanker) arguments.get("TANKER");
  }

  @SuppressWarnings("unchecked")
  public TankerInOut getTankerInOut() {
    return (TankerInOut) arguments.get("TANKER_IN_OUT");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || TankerInListToEntryArgs.class != object.getClass()) {
        return false;
    }
    TankerInListToEntryArgs that = (TankerInListToEntryArgs) object;
    // Key presence is compared first, so an object lacking a key differs from one holding null
    // under it, even though hashCode gives both 0 there.
    if (arguments.containsKey("TANKER") != that.arguments.containsKey("TANKER")) {
      return false;
    }
    // The comparison is null-safe: two nulls are equal, and otherwise the Tanker's own equals
    // decides.
    if (getTanker() != null ? !getTanker().equals(that.getTanker()) : that.getTanker() != null) {
      return false;
    }
    if (arguments.containsKey("TANKER_IN_OUT") != that.arguments.containsKey("TANKER_IN_OUT")) {
      return false;
    }
    if (getTankerInOut() != null ? !getTankerInOut().equals(that.getTankerInOut()) : that.getTankerInOut() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each null value adds 0. For example, with both values null the first two steps give 961, and
    // the last gives 961*31 plus the action id.
    result = 31 * result + (getTanker() != null ? getTanker().hashCode() : 0);
    result = 31 * result + (getTankerInOut() != null ? getTankerInOut().hashCode() : 0);
    result = 31 * result + R.id.tankerinlist_to_tankerentry;
    return result;
  }

  @Override
  public String toString() {
    // Both values are printed through their own toString, so the output depends on the model
    // classes.
    return "TankerinlistToTankerentry(actionId=" + R.id.tankerinlist_to_tankerentry + "){"
        + "TANKER=" + getTanker()
        + ", TANKERINOUT=" + getTankerInOut()
        + "}";
  }
}
