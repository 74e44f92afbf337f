package testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;

import org.greenrobot.eventbus.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.core.ApiClient;
import com.orhanobut.hawk.Hawk;
import app.util2.AppState;
import app.util2.ThrottleGate;
import app.util2.Utils;
import start.AppStart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the gateway stand-in, the app from its launcher, a login on the
 * app's own login screen, and finding, reading and tapping what shows. Each test class runs in a
 * sandbox of its own; static state lives on between the tests of one sandbox, so each test starts
 * with {@link #fresh()} and ends with {@link #closeScreens()}.
 */
public final class Screens {

    /** The MainActivity that the last {@link #launch()} reached. */
    public static MainActivity main;
    static final List<Activity> opened = new ArrayList<>();

    private Screens() {
    }

    /**
     * Points the app at a gateway stand-in of the test class's own (each class has its own
     * sandbox, so its app reads the address anew), so that balances and records that one class
     * changes no other class sees.
     */
    public static void gateway() {
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    /** Logged out, in the MB mode, no tap just before, and the one-dialog-at-a-time guards free. */
    public static void fresh() {
        Utils.logout();
        AppState.setAppCode("MB");
        ThrottleGate.lastCallTime = 0;
        SimpleDialogFragment.isShowing = false;
        AppState.isGeneralDialogShowing = false;
    }

    /**
     * The bus outlives a test's application: the screens a test left open stop listening, as
     * they would once closed, and the next test's application, as a new process would, gets a
     * bus of its own, so the next test's events reach only its own screens (not a splash that a
     * failed start left waiting, say).
     */
    public static void closeScreens() {
        if (main != null) {
            opened.add(main);
            main = null;
        }
        for (Activity screen : opened) {
            if (screen instanceof FragmentActivity) {
                unregister(((FragmentActivity) screen).getSupportFragmentManager());
            }
            if (MyApplication.getInstance().eventBus.isRegistered(screen)) {
                MyApplication.getInstance().eventBus.unregister(screen);
            }
        }
        opened.clear();
        // the answers still on their way to this test's app arrive now, not in the next test's
        answered();
        // the process's lifecycle outlives the app and stays resumed: the next test's app gets its
        // catch-up resume as a first start, not as a return to the foreground that logs out
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(MyApplication.getInstance());
        MyApplication.firstForeground = true;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void unregister(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (MyApplication.getInstance().eventBus.isRegistered(f)) {
                MyApplication.getInstance().eventBus.unregister(f);
            }
            if (f.isAdded()) {
                unregister(f.getChildFragmentManager());
            }
        }
    }

    /** Waits until the app's calls to the gateway are answered and their answers handled. */
    public static void answered() {
        if (ApiClient.instance != null) {
            Dispatcher calls = ((OkHttpClient) ApiClient.instance.builder.build().callFactory()).dispatcher();
            try {
                waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * How long a wait may take before the test fails: long enough for a machine that other builds
     * load; a wait returns as soon as what it waits for shows.
     */
    public static final long WAIT = 60_000;

    /** Runs the main looper until what gives a value other than null or false ({@link #WAIT} at most). */
    public static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        T value = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        return value;
    }

    /** The resumed screen of that type, in the activity or inside another screen, or null. */
    public static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            F child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static <F extends Fragment> F find(Activity a, Class<F> type) {
        return find(((FragmentActivity) a).getSupportFragmentManager(), type);
    }

    /** The screen of that type in the main activity, once it shows. */
    public static <F extends Fragment> F shown(Class<F> type) throws InterruptedException {
        F f = waitFor(() -> find(main.getSupportFragmentManager(), type));
        assertNotNull(type.getSimpleName() + " shows", f);
        return f;
    }

    /**
     * The TextView whose text contains text and that shows with a size on the screen once its scroll
     * parents are scrolled to it, as a user sees it, or null.
     */
    public static TextView text(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && seen(view)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Taps a view as a finger would: scrolls its scroll parents until it shows, fails unless it then
     * has a size on the screen, and taps it or the nearest ancestor that takes taps (is clickable) (a list's row
     * as its list's item).
     */
    public static void tap(View view) {
        bringOnScreen(view);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            assertTrue("something takes the tap on " + name(view), view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        idle();
    }

    /** Scrolls the view's scroll parents until it shows; fails unless it then has a size on the screen. */
    static void bringOnScreen(View view) {
        assertNotNull("a view to tap", view);
        Rect seen = new Rect();
        boolean shows = false;
        // two seconds at most, for a page or list that is still moving to settle or a picture loading
        for (int frames = 0; frames < 100 && !shows; frames++) {
            if (frames > 0) {
                sleep();
            }
            frame();
            shows = onScreen(view, seen, true);
        }
        assertTrue(name(view) + " shows with a size on the screen (" + view.getWidth() + "x" + view.getHeight()
                + (view.isShown() ? " shown" : " hidden") + ", on the screen " + seen.toShortString() + ")", shows);
    }

    /** Whether the view shows with a size on the screen, its scroll parents scrolled to it where it does not yet. */
    public static boolean seen(View view) {
        return onScreen(view, new Rect(), false) || onScreen(view, new Rect(), true);
    }

    /** Whether the view shows with a size on the screen (seen), once its scroll parents are scrolled to it if scroll. */
    static boolean onScreen(View view, Rect seen, boolean scroll) {
        // Robolectric draws no frames: a parent's scroll that moves on as it draws (a pager
        // turning to its page) moves on here, as a frame's draw would
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            ((View) parent).computeScroll();
        }
        if (scroll) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            frame();
        }
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0;
    }

    /**
     * Taps the words of a text where they show, as a finger would: the link there takes the tap as
     * the text's LinkMovementMethod hands it on.
     */
    public static void tapWords(TextView view, String words) {
        bringOnScreen(view);
        int at = view.getText().toString().indexOf(words);
        assertTrue(words + " in " + name(view), at >= 0);
        assertTrue(name(view) + " hands taps to its links", view.getMovementMethod() instanceof LinkMovementMethod);
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(at, at, ClickableSpan.class);
        assertTrue("a link on " + words, links.length > 0);
        links[0].onClick(view);
        idle();
    }

    static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen lay out what changed (a frame). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
    }

    static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The row at position of a list (RecyclerView or ListView) as the list lays it out, scrolled to it. */
    public static View row(ViewGroup list, int position) throws InterruptedException {
        // the answers of the list's page lay it out anew: its row is taken once they are in
        answered();
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
        } else {
            ((AbsListView) list).setSelection(position);
        }
        View row = waitFor(() -> {
            if (list instanceof RecyclerView) {
                RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
                return holder == null || list.isLayoutRequested() ? null : holder.itemView;
            }
            int at = position - ((AbsListView) list).getFirstVisiblePosition();
            return at < 0 || list.isLayoutRequested() ? null : list.getChildAt(at);
        });
        assertNotNull("row " + position + " of " + name(list) + " is laid out", row);
        return row;
    }

    /** Taps the home's banner at index, once the pager has turned to it. */
    public static void tapBanner(int index) throws InterruptedException {
        if (MainActivity.viewPager.getCurrentItem() != 0) {
            tab(0);
        }
        // the home's answers lay the banners out anew: a page is taken once they are in
        answered();
        ViewPager banners = waitFor(() -> {
            ViewPager pager = main.findViewById(R.id.vp_topbanner);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 4 ? pager : null;
        });
        assertNotNull("the HOME banners of the stand-in", banners);
        // a finger on the pager holds it still, as the auto-scroll pager stops while touched
        ((cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager) banners).stopAutoScroll();
        View page = waitFor(() -> {
            Rect seen = new Rect();
            View home = banners;
            while (home.getParent() != MainActivity.viewPager) {
                home = (View) home.getParent();
            }
            if (home.getLeft() != MainActivity.viewPager.getScrollX()) {
                // the tab pager is on the home with its scroll left behind (Robolectric draws no frame that moves it)
                MainActivity.viewPager.scrollTo(home.getLeft(), 0);
            }
            // a swipe to the page (again, where the pager's scroll has not followed its page yet)
            if (banners.getCurrentItem() != index || banners.getScrollX() != index * banners.getWidth()) {
                banners.setCurrentItem(0, false);
                banners.setCurrentItem(index, false);
            }
            for (int i = 0; i < banners.getChildCount(); i++) {
                if (banners.getChildAt(i).getLeft() == banners.getScrollX() && !banners.isLayoutRequested()
                        && banners.getChildAt(i).getGlobalVisibleRect(seen) && seen.left >= 0) {
                    return banners.getChildAt(i);
                }
            }
            return null;
        });
        assertNotNull("banner " + index + " shows", page);
        tap(page.findViewById(R.id.img_image));
    }

    /** The dialog on top of the main activity that shows text. */
    public static View dialog(String text) throws InterruptedException {
        return waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                    if (text(root, text) != null) {
                        return root;
                    }
                }
            }
            return null;
        });
    }

    /** The activity that the app started last, once it has. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** Starts the screen that intent names, as the system would; it is closed after the test. */
    public static Activity open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        opened.add(screen);
        idle();
        return screen;
    }

    /**
     * Taps the main screen's bottom tab for page index (0 home, 1 My Account, 2 wallet, 3 offers)
     * once it takes taps: the bar takes none while the offers load. The More page (4) has no tab
     * on this bar (its last button shows the member card): it is turned to as the bar would.
     */
    public static void tab(int index) throws InterruptedException {
        if (index == 4) {
            MainActivity.viewPager.setCurrentItem(4);
            idle();
            return;
        }
        int[] tabs = {R.id.rlWhatsHot, R.id.rlMyMoneyBack, R.id.rlMyWallet, R.id.rlEarnAndRedeem};
        View tab = main.findViewById(tabs[index]);
        // each answer of an offers reload turns the bar on or off again: the tab takes taps once they are in
        answered();
        waitFor(tab::isClickable);
        tap(tab);
    }

    /** Taps the My Account quick link with key: its tile in the account's row of tiles. */
    public static void quickLink(String key) throws InterruptedException {
        quickLink(main, key);
    }

    public static void quickLink(FragmentActivity in, String key) throws InterruptedException {
        MyAccountMainFragment account = waitFor(() -> find(in.getSupportFragmentManager(), MyAccountMainFragment.class));
        assertNotNull("My Account shows", account);
        answered();
        assertNotNull("the account's quick links", waitFor(() -> account.rv_quicklink.getAdapter() != null
                && account.rv_quicklink.getAdapter().getItemCount() > 0 ? account.rv_quicklink.getAdapter() : null));
        for (int i = 0; i < account.quickLinkAdapter.items.size(); i++) {
            if (key.equals(account.quickLinkAdapter.items.get(i).getKey())) {
                ThrottleGate.lastCallTime = 0;
                tap(row(account.rv_quicklink, i).findViewById(R.id.img_image));
                return;
            }
        }
        throw new AssertionError("no quick link " + key);
    }

    /** The app from its launcher for a returning user (terms, tutorial and location question done). */
    public static MainActivity launch() throws Exception {
        RuntimeEnvironment.getApplication();
        Hawk.put("IS_FINISH_TUTORIAL", true);
        Hawk.put("LOCATION_PERMISSION_ASKED", true);
        Activity top = AppStart.startFromLauncher(WAIT);
        assertTrue("the app reaches MainActivity, not " + top, top instanceof MainActivity);
        main = (MainActivity) top;
        return main;
    }

    /** The app from its launcher; the member logs in on the login screen that the My Account tab opens. */
    public static MainActivity loggedIn(String email, String password) throws Exception {
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tab(1);
        Activity login = open(nextStarted());
        if (login.findViewById(R.id.tvLoginBtn) != null && login.findViewById(R.id.tvLoginBtn).isShown()) {
            tap(login.findViewById(R.id.tvLoginBtn));
        }
        ((TextView) login.findViewById(R.id.edtUId)).setText(email);
        ((TextView) login.findViewById(R.id.edtPwd)).setText(password);
        tap(login.findViewById(R.id.login_btn));
        assertTrue("logged in", waitFor(login::isFinishing));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }
}
