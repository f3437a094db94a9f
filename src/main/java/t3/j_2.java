// Forwards to androidx.navigation.NavController.OnDestinationChangedListener.
package t3;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public interface j_2 extends NavController.OnDestinationChangedListener {

    /** NavController.OnDestinationChangedListener.onDestinationChanged(controller, destination, arguments). */
    void a(NavController controller, NavDestination destination);

    @Override
    default void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        a(controller, destination);
    }
}
