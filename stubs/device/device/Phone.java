package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import server.AppServer;

/**
 * Stand-in for the phone: runs the app under Robolectric with the server stand-in, and lets a
 * user drive it from standard input. It launches the app's launcher activity, keeps the stack of
 * activities the app starts (delivering results and finishing them as Android would), lets the
 * main looper and the network run between commands, and prints what the screen shows (popup
 * windows, a dialog, the activity, and a toast shown since the last command).
 *
 * Commands: show | tap ID [N] | type ID TEXT | back | restart | shot FILE.png | quit
 * (ID is a view's resource name; N picks the N-th visible view with that id, from 1; a text
 * shown on the screen is accepted for tap too, a row of a list or of a popup window too; menu
 * item ids tap the options menu; a view further down or up a list is scrolled to; a text holding a
 * link clicks the link; Allow or Deny answers a permission request. restart: the user opens the
 * app again, as after its process ended: its stored preferences and databases and the server's
 * state stay, its in-memory state goes, and the launcher starts it.)
 *
 * {@link Start} runs it from the command line; tests use it through {@link #start()} to drive the
 * app as a user would.
 */
public class Phone {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** Location's permissions, one group: once one is granted, Android grants the other without asking. */
    private static final List<String> LOCATION = List.of("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");

    private final Deque<Screen> stack = new ArrayDeque<>();
    private static Phone last;
    /** A permission request waiting for the user's answer: who asked, the system's intent for it, for what. */
    private Activity asker;
    private Intent askIntent;
    private String[] asked;
    /** How many toasts had shown when the last command began. */
    private int toastsBefore;
    private final PrintStream out;

    public Phone() {
        this(System.out);
    }

    public Phone(PrintStream out) {
        this.out = out;
    }

    /** Runs one typed command (see the class comment). */
    public void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "show":
                show();
                break;
            case "tap":
                String what = line.trim().substring(3).trim();
                int space = what.lastIndexOf(' ');
                // a trailing number is N only where the whole text shows nothing (tap Sunscreen Gel SPF 30)
                if (space > 0 && what.substring(space + 1).matches("\\d+") && find(what, 1) == null)
                    tap(what.substring(0, space), Integer.parseInt(what.substring(space + 1)));
                else tap(what, 1);
                show();
                break;
            case "type":
                type(parts[1], parts.length > 2 ? parts[2] : "");
                show();
                break;
            case "back":
                back();
                show();
                break;
            case "restart":
                start();
                show();
                break;
            case "shot":
                shot(new File(parts[1]));
                break;
            default:
                out.println("commands: show | tap ID [N] | type ID TEXT | back | restart | shot FILE.png | quit");
        }
    }

    // ----- the app's life -----

    /**
     * Starts the server stand-in and the app's launcher activity, and lets it settle. The app
     * starts as a new process would: the singletons its classes keep in static fields, which would
     * otherwise outlive one Robolectric test into the next, start empty. Started again, it is the
     * user reopening the app after its process ended (the restart command).
     */
    public Phone start() {
        AppServer.ensureRunning();
        toastsBefore = ShadowToast.shownToastCount();
        // the app of an earlier start in this JVM ends, as its process would
        if (last != null) while (!last.stack.isEmpty()) last.close(last.stack.pop());
        last = this;
        asker = null;
        Process.fresh();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
        launch(launch, -1);
        settle();
        return this;
    }

    /** Starts the given activity as if another app (or a notification) had sent the intent. */
    public Phone open(Intent intent) {
        AppServer.ensureRunning();
        launch(intent, -1);
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        if (component == null || !app.getPackageName().equals(component.getPackageName()) && !isOwnClass(component.getClassName())) {
            out.println("(outside the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            out.println("(no such activity: " + component.getClassName() + ")");
            return;
        }
        // Android's order: the screen shown pauses, the next one starts and resumes, and then the
        // one below stops (and the screens the intent clears go)
        Deque<Screen> cleared = new ArrayDeque<>();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) cleared.add(stack.pop());
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (!stack.isEmpty() && !stack.peek().controller.get().getClass().equals(type))
                cleared.add(stack.pop());
            if (!stack.isEmpty()) {
                Screen top = stack.peek();
                if (!cleared.isEmpty()) cleared.peek().controller.pause();
                top.controller.newIntent(intent).restart().resume();
                for (Screen gone : cleared) close(gone);
                return;
            }
        }
        Screen below = cleared.isEmpty() ? stack.peek() : cleared.peek();
        if (below != null) below.controller.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(new Screen(controller, intent, requestCode));
        controller.setup();
        if (below != null) below.controller.stop();
        for (Screen gone : cleared) close(gone);
    }

    private boolean isOwnClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Destroys a screen, pausing and stopping it first where it isn't yet. */
    private void close(Screen screen) {
        try {
            screen.controller.close();
        } catch (RuntimeException e) {
            out.println("(while closing " + screen.controller.get().getClass().getSimpleName() + ": " + e + ")");
        }
    }

    /**
     * Lets the app run: the main looper, with its clock moving as real time does, the network
     * and background threads, new activities started and finished ones closed, until nothing has
     * happened for a while (at most a few seconds).
     */
    public Phone settle() {
        long start = System.currentTimeMillis();
        long quietSince = start;
        long last = start;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            boolean changed = handleStarts() | handleFinishes();
            if (current() != null) slideDrawers(current().getWindow().getDecorView());
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle() || dueSoon() || !AppServer.quietFor(300)) quietSince = now;
            if (now - quietSince > 600 && now - start > 900) break;
            if (now - start > 8000) break;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                break;
            }
        }
        return this;
    }

    /**
     * Moves a sliding drawer on, as drawing a frame would: Robolectric draws no frames, so a
     * drawer opened or closed would otherwise stay where it was.
     */
    private static void slideDrawers(View v) {
        if (v instanceof androidx.drawerlayout.widget.DrawerLayout) v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) slideDrawers(g.getChildAt(i));
        }
    }

    /** A task on the main looper is due within two seconds (a splash delay, a debounce). */
    private static boolean dueSoon() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        return next.toMillis() > 0 && next.toMillis() - android.os.SystemClock.uptimeMillis() < 2000;
    }

    private boolean handleStarts() {
        boolean any = false;
        while (true) {
            Intent intent, picture;
            int requestCode = -1;
            Activity top = current();
            if (top != null) {
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                if (next == null) break;
                intent = next.intent;
                requestCode = next.requestCode;
            } else {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent == null) break;
            }
            any = true;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && top != null) {
                // the system's permission dialog: the user answers it with tap Allow or tap Deny,
                // unless all it asks for Android grants without asking
                asker = top;
                askIntent = intent;
                asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                if (java.util.Arrays.stream(asked).allMatch(Phone::granted)) answer(true);
            } else if (top != null && (picture = Camera.answer(intent)) != null) {
                // the camera or the gallery: the screen goes under it, and the picture comes back
                Screen shown = stack.peek();
                shown.controller.pause().stop();
                shadowOf(top).receiveResult(intent, Activity.RESULT_OK, picture);
                shown.controller.restart().resume();
            } else launch(intent, requestCode);
        }
        return any;
    }

    private boolean handleFinishes() {
        boolean any = false;
        while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
            any = true;
            Screen done = stack.pop();
            ShadowActivity shadow = shadowOf(done.controller.get());
            // Android's order: the finishing screen pauses, the one below comes back (unless its
            // result finished it too), then the finished one stops and goes
            done.controller.pause();
            if (!stack.isEmpty()) {
                Screen back = stack.peek();
                if (done.requestCode >= 0)
                    shadowOf(back.controller.get()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
                if (!back.controller.get().isFinishing()) back.controller.restart().resume();
            }
            close(done);
        }
        return any;
    }

    // ----- what a user does -----

    public Phone tap(String id) {
        return tap(id, 1);
    }

    public Phone tap(String id, int n) {
        toastsBefore = ShadowToast.shownToastCount();
        if (asker != null && (id.equals("Allow") || id.equals("Deny"))) {
            answer(id.equals("Allow"));
            settle();
            return this;
        }
        View view = find(id, n);
        if (view == null) {
            Activity top = current();
            int menuId = top == null ? 0 : top.getResources().getIdentifier(id, "id", top.getPackageName());
            if (top != null && menuId != 0 && topDialog() == null && shadowOf(top).clickMenuItem(menuId)) {
                settle();
                return this;
            }
            // further down or up a list: scrolled to, as a user would
            for (int i = 0; view == null && i < 30 && scrollOn(1); i++) view = find(id, n);
            for (int i = 0; view == null && i < 30 && scrollOn(-1); i++) view = find(id, n);
            if (view == null) throw new IllegalArgumentException("nothing to tap: " + id);
        }
        if (view instanceof TextView && ((TextView) view).getMovementMethod() instanceof LinkMovementMethod) {
            // a text with a link: the user's touch on its words clicks the link
            CharSequence text = ((TextView) view).getText();
            ClickableSpan[] links = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
            if (links.length > 0) {
                links[0].onClick(view);
                settle();
                return this;
            }
        }
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View && !target.isClickable()
                && !(target.getParent() instanceof AbsListView))
            target = (View) target.getParent();
        if (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof AbsListView) {
            // a row of a list: the list takes the tap as the row's, as it does a user's
            AbsListView list = (AbsListView) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else if (!target.performClick() && target != view) view.performClick();
        settle();
        return this;
    }

    private void answer(boolean allow) {
        Activity who = asker;
        asker = null;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        // the answer comes back as the system's dialog's result, which ends the activity's request
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(who).receiveResult(askIntent, Activity.RESULT_OK, answer);
    }

    /** Granted, or of the location group of which one is granted: Android grants it without asking. */
    private static boolean granted(String permission) {
        List<String> group = LOCATION.contains(permission) ? LOCATION : List.of(permission);
        return group.stream().anyMatch(p -> RuntimeEnvironment.getApplication().checkSelfPermission(p) == android.content.pm.PackageManager.PERMISSION_GRANTED);
    }

    public Phone type(String id, String text) {
        toastsBefore = ShadowToast.shownToastCount();
        View view = find(id, 1);
        if (!(view instanceof TextView)) throw new IllegalArgumentException("no text field: " + id);
        view.requestFocus();
        ((TextView) view).setText(text);
        settle();
        return this;
    }

    public Phone back() {
        toastsBefore = ShadowToast.shownToastCount();
        List<View> popups = popups();
        Dialog dialog = topDialog();
        if (!popups.isEmpty()) {
            popups.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popups.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (dialog != null) dialog.onBackPressed();
        else if (current() != null) current().onBackPressed();
        settle();
        return this;
    }

    /** The first visible view with this id name (or, failing that, showing this text as show prints it). */
    public View find(String id, int n) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, id, found, true);
        if (found.isEmpty())
            for (View root : roots()) collect(root, id, found, false);
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private void collect(View v, String id, List<View> found, boolean byId) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (byId ? id.equals(idName(v)) : v instanceof TextView && id.equals(String.valueOf(((TextView) v).getText()).replace('\n', ' ').trim()))
            found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, found, byId);
        }
    }

    /**
     * Scrolls each list on screen that can go further down (direction 1) or up (-1) by half its
     * height; false when none can.
     */
    private boolean scrollOn(int direction) {
        List<View> lists = new ArrayList<>();
        for (View root : roots()) scrollables(root, lists, direction);
        for (View list : lists) {
            int by = direction * Math.max(1, list.getHeight() / 2);
            // a ListView's rows move with scrollListBy (scrollBy would only move its drawing)
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(by);
            else list.scrollBy(0, by);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return !lists.isEmpty();
    }

    private static void scrollables(View v, List<View> found, int direction) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.canScrollVertically(direction)) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) scrollables(g.getChildAt(i), found, direction);
        }
    }

    /**
     * The last shown dialog that still shows over the current screen (a loader shown over a dialog
     * and gone leaves it on top; a dialog of a screen under it stays hidden with that screen).
     */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = activityOf(shown.get(i).getContext());
            if (shown.get(i).isShowing() && (owner == null || owner == current())) return shown.get(i);
        }
        return null;
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity))
            context = ((android.content.ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The popup windows showing over the current screen (a spinner's list, a popup menu, a list
     * popup), topmost first: the sub-windows of its windows.
     */
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            int type = ((WindowManager.LayoutParams) w.getLayoutParams()).type;
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && w.getVisibility() == View.VISIBLE && activityOf(w.getContext()) == current() && current() != null)
                popups.add(0, w);
        }
        return popups;
    }

    /** The windows a user sees, topmost first: popup windows, a showing dialog, then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>(popups());
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    // ----- what a user sees -----

    public Phone show() {
        Activity top = current();
        sink().println("== " + (top == null ? "(no activity)" : top.getClass().getSimpleName()));
        if (ShadowToast.shownToastCount() > toastsBefore)
            sink().println("  [toast \"" + ShadowToast.getTextOfLatestToast() + "\"]");
        for (View popup : popups()) {
            sink().println("  [popup]");
            print(popup, "    ");
            sink().println("  [under it]");
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            sink().println("  [dialog " + dialog.getClass().getSimpleName() + "]");
            print(dialog.getWindow().getDecorView(), "    ");
            sink().println("  [under it]");
        }
        if (asker != null && asker == top)
            sink().println("  [permission request: " + String.join(", ", asked) + "] tap Allow or Deny");
        if (top != null) print(top.getWindow().getDecorView(), "  ");
        return this;
    }

    /** The screen as text, as {@link #show()} prints it. */
    public String screenText() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        outOverride = new PrintStream(bytes);
        try {
            show();
        } finally {
            outOverride.flush();
            outOverride = null;
        }
        return bytes.toString();
    }

    private PrintStream outOverride;

    private PrintStream sink() {
        return outOverride != null ? outOverride : out;
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            text = " \"" + (t == null ? "" : t.toString().replace('\n', ' ')) + "\"";
            if (v instanceof EditText && (t == null || t.length() == 0) && ((EditText) v).getHint() != null)
                text += " (hint: " + ((EditText) v).getHint() + ")";
        }
        boolean worth = id != null || (v instanceof TextView && ((TextView) v).length() > 0);
        String next = indent;
        if (worth) {
            sink().println(indent + v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + text);
            next = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), next);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            String pkg = v.getResources().getResourcePackageName(v.getId());
            if ("android".equals(pkg)) return null;
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves a picture of the screen (the activity, with a showing dialog drawn over it). */
    public Phone shot(File file) throws Exception {
        Activity top = current();
        if (top == null) return this;
        View root = top.getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate(Math.max(0, (width - d.getWidth()) / 2f), Math.max(0, (height - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out.println("screen saved to " + file.getPath());
        return this;
    }
}
