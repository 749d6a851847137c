/*
 * Navigation directions for the action from the tanker list to the tanker entry screen, carrying a
 * Tanker and a TankerInOut. The constructor stores both in the arguments map under "TANKER" and
 * "TANKER_IN_OUT". getArguments copies them into a Bundle, choosing Parcelable or Serializable
 * storage per class at runtime. equals, hashCode and toString compare or print the same two
 * values.
 */
package app.fragments.hilt;

import android.os.Bundle;
import android.os.Parcelable;

import com.i2i.itanker.R;
import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.model.TankerInOut;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class TankerEntryArgs implements NavDirections {
    /**
     * The constructor always puts both keys, even for null values, so containsKey is true for both
     * keys on every instance built through it.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public TankerEntryArgs(Tanker TANKER, TankerInOut TANKERINOUT, Void marker) {
        this.arguments.put("TANKER", TANKER);
        this.arguments.put("TANKER_IN_OUT", TANKERINOUT);
    }

    @Override
    public int getActionId() {
        return R.id.tankerlist_to_tankerentry;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("TANKER")) {
            Tanker TANKER = (Tanker) this.arguments.get("TANKER");
            // A null value takes the Parcelable branch whatever the class, so it is stored as a
            // null parcelable rather than reaching the exception.
            if (Parcelable.class.isAssignableFrom(Tanker.class) || TANKER == null) {
                __result.putParcelable("TANKER", Parcelable.class.cast(TANKER));
            } else if (Serializable.class.isAssignableFrom(Tanker.class)) {
                __result.putSerializable("TANKER", Serializable.class.cast(TANKER));
            } else {
                // Reached only for a non-null value whose class implements neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(Tanker.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("TANKER_IN_OUT")) {
            TankerInOut TANKERINOUT = (TankerInOut) this.arguments.get("TANKER_IN_OUT");
            if (Parcelable.class.isAssignableFrom(TankerInOut.class) || TANKERINOUT == null) {
                __result.putParcelable("TANKER_IN_OUT", Parcelable.class.cast(TANKERINOUT));
            } else if (Serializable.class.isAssignableFrom(TankerInOut.class)) {
                __result.putSerializable("TANKER_IN_OUT", Serializable.class.cast(TANKERINOUT));
            } else {
                throw new UnsupportedOperationException(TankerInOut.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    public Tanker getTanker() {
        return (Tanker) this.arguments.get("TANKER");
    }

    public TankerInOut getTankerInOut() {
        return (TankerInOut) this.arguments.get("TANKER_IN_OUT");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || TankerEntryArgs.class != object.getClass()) {
            return false;
        }
        TankerEntryArgs that = (TankerEntryArgs) object;
        // Compares key presence first and then the values with null-safe equals, so two instances
        // that both hold a null tanker are equal on that field.
        if (this.arguments.containsKey("TANKER") != that.arguments.containsKey("TANKER")) {
            return false;
        }
        if (getTanker() != null) {
            if (!getTanker().equals(that.getTanker())) {
                return false;
            }
        } else if (that.getTanker() != null) {
            return false;
        }
        if (this.arguments.containsKey("TANKER_IN_OUT") != that.arguments.containsKey("TANKER_IN_OUT")) {
            return false;
        }
        if (getTankerInOut() != null) {
            if (!getTankerInOut().equals(that.getTankerInOut())) {
                return false;
            }
        } else if (that.getTankerInOut() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the two hashes as ((t + 31) * 31 + io) * 31 + a fixed constant, with int overflow
        // wrapping. With both values null: (0 + 31) * 31 = 961, 961 * 31 = 29791, plus the
        // constant. It uses the same getters as equals, so equal instances hash alike.
        return (((getTanker() != null ? getTanker().hashCode() : 0) + 31) * 31 + (getTankerInOut() != null ? getTankerInOut().hashCode() : 0)) * 31 + 2131296778;
    }

    @Override
    public String toString() {
        // Prints the numeric action id and both values through their own toString, with null shown
        // as "null".
        return "TankerlistToTankerentry(actionId=" + R.id.tankerlist_to_tankerentry + "){TANKER=" + getTanker() + ", TANKERINOUT=" + getTankerInOut() + "}";
    }
}
