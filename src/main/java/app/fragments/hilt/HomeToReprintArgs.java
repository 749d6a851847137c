/*
 * Navigation directions for the home_to_reprint action, carrying one boolean isInReport in a map.
 * The value becomes a Bundle entry when the navigation controller asks. HomeClickListener fills
 * the map before navigating. A missing key reads as false in getArguments, isInReport, equals and
 * hashCode.
 */
package app.fragments.hilt;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.i2i.itanker.R;

import java.util.HashMap;

public class HomeToReprintArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * The Void parameter only tells this constructor apart from the other one, and it is ignored.
   */
  public HomeToReprintArgs(Void marker) {
  }

  public HomeToReprintArgs() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The unboxing cast assumes a Boolean is stored under the key; a null stored there would
    // throw.
    boolean isInReport = arguments.containsKey("isInReport") ? (boolean) arguments.get("isInReport") : false;
    __result.putBoolean("isInReport", isInReport);
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.home_to_reprint;
  }

  @SuppressWarnings("unchecked")
  public boolean isInReport() {
    return arguments.containsKey("isInReport") ? (boolean) arguments.get("isInReport") : false;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || HomeToReprintArgs.class != object.getClass()) {
        return false;
    }
    HomeToReprintArgs that = (HomeToReprintArgs) object;
    // Key presence is compared as well as the value. So a map holding false and an empty map are
    // unequal, although hashCode gives them the same value, which equals permits.
    if (arguments.containsKey("isInReport") != that.arguments.containsKey("isInReport")) {
      return false;
    }
    if (isInReport() != that.isInReport()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With isInReport true, 31*1+1 gives 32, and the next step gives 32*31 plus the action id.
    result = 31 * result + ((isInReport() ? 1 : 0));
    result = 31 * result + R.id.home_to_reprint;
    return result;
  }

  @Override
  public String toString() {
    return "HomeToReprint(actionId=" + R.id.home_to_reprint + "){"
        + "isInReport=" + isInReport()
        + "}";
  }
}
