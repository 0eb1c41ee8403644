// The start command (README): does the host's part of starting the app, as a device would. It
// starts the backend stand-in, launches the manifest's launcher activity under Robolectric, runs
// the main looper until the home screen has shown its categories and, after its 3 s delay, its
// products, and prints what the home screen shows.   mvn -q test -Dtest=Start
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.R;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShopBackend backend = new ShopBackend(ShopBackend.readData(), 0);
        String base = backend.start();
        WebLink.Url = base + "api/";
        WebLink.Web_link = base + "web/";
        // a device creates the manifest's content providers; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) == null) {
            runLooper();
        }
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView categories = screen.findViewById(R.id.recyclerViewcat);
        RecyclerView products = screen.findViewById(R.id.recyclerViewone);
        while (products.getAdapter() == null || products.getChildCount() == 0) {
            runLooper();
        }

        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("categories: " + texts(categories));
        System.out.println("slides: " + ((SliderView) screen.findViewById(R.id.imageSlider)).getSliderAdapter().getCount());
        System.out.println("products of " + ((TextView) screen.findViewById(R.id.shop_one)).getText() + ":");
        for (int i = 0; i < products.getChildCount(); i++) {
            View card = products.getChildAt(i).findViewById(R.id.title);
            if (card != null) {
                System.out.println("  " + ((TextView) card).getText() + ", " + ((TextView) products.getChildAt(i).findViewById(R.id.price)).getText());
            }
        }
        backend.stop();
    }

    private static void runLooper() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
    }

    private static String texts(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView label = group.getChildAt(i).findViewById(R.id.info_text);
            texts.append(i == 0 ? "" : ", ").append(label.getText());
        }
        return texts.toString();
    }
}
