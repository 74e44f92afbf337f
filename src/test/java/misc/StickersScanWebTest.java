/*
 * Drives the app's own screens under Robolectric to check sticker packs, receipt uploads for an
 * offer, camera scanning, partner product pages, in-app web pages, a signed member page and a
 * bundled video. Each test starts from a launched or logged-in app through the shared Screens
 * helpers and moves between screens by tapping views. It takes each started intent with
 * nextStarted and opens that screen itself, and it polls with waitFor until late answers have laid
 * the views out. Static helpers here build the shared starting points (the receipt amount screen,
 * the CKC home quick links, the product list) and fake inputs such as a back camera and a QR
 * camera frame. Tests also set static state such as the app code, the language code and
 * ThrottleGate.lastCallTime, and the language code is put back in a finally block.
 */
package misc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.asw.moneyback.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.MoneyBackCardScanWithAlbumActivity;
import com.telvovex.moneyback.activity.PostWebViewActivity;
import com.telvovex.moneyback.activity.ScanActivity;
import com.telvovex.moneyback.activity.VideoPlayActivity;
import com.telvovex.moneyback.activity.WelveNia.WelveNiaActivity;
import com.telvovex.moneyback.activity.WelveNia.WelveNiaFilterFragment;
import com.telvovex.moneyback.cynetra.activity.CyneTraActivity;
import com.telvovex.moneyback.cynetra.activity.CyneTraSetActivity;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.ScanAndGoWebViewFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_AllProductListFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_ProductDetailFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_ProductReserveFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.dranoTo.Page1.MB_dranoTo_Page_1_Fragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.others.OthersMainFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.fragment.others.VideoTutorialMainFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;
import com.telvovex.moneyback.ocr.CameraPreviewsActivity;
import com.telvovex.moneyback.ocr.CameraUploadActivity;
import com.telvovex.moneyback.ocr.SendReceiptInputAmountFragment;
import com.telvovex.moneyback.ocr.SendReceiptTutorialActivity;
import com.telvovex.moneyback.ocr.SendReceiptTutorialFragment;
import com.telvovex.moneyback.view.GeneralWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import app.common.core.scanner.camera.CameraManager;
import app.dranoto.addvoucher.AddVoucherDialog;
import app.sticker.util.BitmapUtils;
import app.util2.AppState;
import app.util2.ThrottleGate;
import app.util2.Utils;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static testing.Screens.find;
import static testing.Screens.idle;
import static testing.Screens.main;
import static testing.Screens.nextStarted;
import static testing.Screens.open;
import static testing.Screens.root;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * Stickers, receipt upload, scanning, partner products, web pages and videos through
 * the app's own screens against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.misc")
public class StickersScanWebTest {

    @BeforeClass
    public static void gateway() {
        // Runs once before the class's first test, so every test shares the gateway that Screens
        // sets up.
        Screens.gateway();
    }

    @Before
    public void fresh() {
        // Runs before each test, while closeScreens runs after each test whether it passed or
        // failed, so each test starts from the helper's fresh state.
        Screens.fresh();
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    /** The app from its launcher, amy logged in, on the given tab. */
    static MainActivity loggedIn(int tab) throws Exception {
        // Logs the fixed test member in and then switches tabs; idle lets the switch settle before
        // the caller reads main, the activity that Screens keeps.
        Screens.loggedIn("amy@example.com", "Passw0rd1");
        Screens.tab(tab);
        idle();
        return main;
    }

    /** The screen under a closed one comes back: it pauses (it was covered) and resumes. */
    static void backTo(Activity a) {
        // Activity's own lifecycle entry points are called reflectively so that onPause and then
        // onResume run in that order, as when a screen on top of this one closes; the false passed
        // to performResume says no pause follows.
        ReflectionHelpers.callInstanceMethod(a, "performPause");
        ReflectionHelpers.callInstanceMethod(a, "performResume", ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "back"));
        idle();
    }

    // ---- the jobs ----

    @Test
    public void stickerPackFromTheAccountQuickLinkIsSavedForWhatsApp() throws Exception {
        loggedIn(1);
        Screens.quickLink("WATSAPP_STICKER");
        // The intent the app started is taken without running it, and open then builds that
        // screen, so every screen change in these tests takes both steps.
        Intent list = nextStarted();
        assertNotNull("the pack list opens after the download", list);
        assertEquals(CyneTraActivity.class.getName(), list.getComponent().getClassName());
        Activity packs = open(list);
        assertNotNull(waitFor(() -> text(root(packs), "Lazy Cats")));
        // the list's answers lay its packs out anew: a pack is taken once they are in
        Screens.answered();
        tap(text(root(packs), "Happy Dogs"));
        Intent set = nextStarted();
        assertEquals(CyneTraSetActivity.class.getName(), set.getComponent().getClassName());
        Activity dogs = open(set);
        assertNotNull(text(root(dogs), "Happy Dogs"));
        // The authority comes from the app, so the queries below reach its own sticker provider;
        // the stickers path ends with the pack id mb_dogs.
        String authority = Utils.getStickerAuthority(dogs);
        Uri stickers = Uri.parse("content://" + authority + "/stickers/mb_dogs");
        // Polled until the query returns exactly three rows; a null or short cursor makes the
        // lambda return null, so waitFor keeps trying while the pack's files arrive.
        Cursor files = waitFor(() -> {
            Cursor c = dogs.getContentResolver().query(stickers, null, null, null, null);
            return c != null && c.getCount() == 3 ? c : null;
        });
        assertNotNull("the pack's three stickers are served to WhatsApp", files);
        // The metadata row's sticker_pack_name column holds the pack's display name, which differs
        // from the title shown in the list.
        Cursor meta = dogs.getContentResolver().query(Uri.parse("content://" + authority + "/metadata"), null, null, null, null);
        assertTrue(meta.moveToFirst());
        assertEquals("MoneyBack Dogs", meta.getString(meta.getColumnIndexOrThrow("sticker_pack_name")));
        // Left open: closing a ParcelFileDescriptor needs java.io opened to Robolectric.
        InputStream tray = dogs.getContentResolver().openInputStream(Uri.parse("content://" + authority + "/stickers_asset/mb_dogs/tray.png"));
        // Decoding returns null for bytes that are not an image, so a non-null bitmap proves that
        // the asset path serves a picture.
        assertNotNull("the tray image is a picture", BitmapFactory.decodeStream(tray));
        tap(dogs.findViewById(R.id.tvAdd));
        // The Add button's intent has to carry the enable-pack action and this same authority, so
        // that the receiving app queries this provider.
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals(authority, add.getStringExtra("sticker_pack_authority"));
    }

    /** WhatsApp takes a pack's tray icon only as a PNG: the tray is saved as one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerTrayIsSavedAsPng() throws Exception {
        // The mode from getModePng selects PNG output; a blank 200 by 200 ARGB bitmap is enough
        // because only the file's format is checked.
        Uri tray = BitmapUtils.INSTANCE.saveSticker(RuntimeEnvironment.getApplication(), "mb_dogs", "tray.png",
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), BitmapUtils.INSTANCE.getModePng());
        // A PNG file begins with the byte 0x89 followed by the ASCII letters P, N and G, so bytes
        // 1 to 3 read PNG, and a JPEG or WebP file would fail here.
        byte[] head = Files.readAllBytes(new File(tray.getPath()).toPath());
        assertEquals("PNG", new String(head, 1, 3, StandardCharsets.US_ASCII));
    }

    /** The device's back camera. */
    static void backCamera() {
        // Registered in ShadowCamera under the back-facing id so that the camera screens find a
        // back camera to open; orientation 90 sets how the sensor is turned relative to the
        // screen.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
    }

    /** Offer 2 (a Watsbag offer that takes receipts) the second of the offers tab's Offer tab, its card's bottom button tapped. */
    static Activity receiptAmountScreen() throws Exception {
        // Tab 3 holds the offers, and waiting for one offer's title makes sure the list has loaded
        // before the tabs are touched.
        loggedIn(3);
        View offers = main.findViewById(R.id.lvFragmentContainer4);
        assertNotNull(waitFor(() -> text(offers, "Triple points on skincare")));
        com.google.android.material.tabs.TabLayout tabs = offers.findViewById(R.id.tlLayout);
        assertNotNull(waitFor(() -> {
            // a tap while a list is still loading (the bottom bar takes no taps then) could be
            // overtaken by that list's late answer
            if (tabs.getSelectedTabPosition() != 2 && main.findViewById(R.id.rlEarnAndRedeem).isClickable()) {
                tap(tabs.getTabAt(2).view);
            }
            // The text lookup returns null until the count label reads 3 offers, so the lambda
            // taps again only while that is needed and returns once the Offer tab's list shows.
            return text(offers, "3 offers");
        }));
        // Row 1 is the second offer, the one that takes receipts.
        tap(Screens.row(offers.findViewById(R.id.rvOffer), 1));
        FragmentActivity card = (FragmentActivity) open(nextStarted());
        CardFragment cardFragment = waitFor(() -> find(card.getSupportFragmentManager(), CardFragment.class));
        // The card turns its receipt button on only once isOcrEnabled is set, so the tap waits for
        // that flag.
        assertTrue(waitFor(() -> cardFragment.isOcrEnabled));
        tap(cardFragment.ll_right_bottom_btn);
        Intent tutorial = nextStarted();
        assertEquals(SendReceiptTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        FragmentActivity receipt = (FragmentActivity) open(tutorial);
        // The tutorial page is skipped with Next only when it is present; if the screen opens
        // straight on the amount entry, there is nothing to tap.
        if (find(receipt.getSupportFragmentManager(), SendReceiptTutorialFragment.class) != null) {
            tap(receipt.findViewById(R.id.tv_next));
        }
        assertNotNull(waitFor(() -> find(receipt.getSupportFragmentManager(), SendReceiptInputAmountFragment.class)));
        return receipt;
    }

    @Test
    public void receiptPhotoFromTheAlbumIsSentForTheOffer() throws Exception {
        Activity amount = receiptAmountScreen();
        ((TextView) amount.findViewById(R.id.tv_input)).setText("120");
        // Both permissions are granted up front so that the camera screen opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(amount.findViewById(R.id.btn_done));
        Intent camera = nextStarted();
        assertEquals(CameraUploadActivity.class.getName(), camera.getComponent().getClassName());
        // Registered before open so that the upload screen finds a back camera when it starts.
        backCamera();
        Activity upload = open(camera);
        // Cleared before each guarded tap so that the time of an earlier tap cannot hold this one
        // back.
        ThrottleGate.lastCallTime = 0;
        tap(upload.findViewById(R.id.btnGallery));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The photo is written to the app's cache so that its file URI can be read by the screen.
        File photo = new File(upload.getCacheDir(), "receipt.png");
        // a portrait photo, taller than 3:4: higher than the screen at its width
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // 300 by 500 gives a width-to-height ratio of 0.6, below the 0.75 of 3:4, so the
            // picture is taller than that frame.
            Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric does not answer the picker itself, so receiveResult hands the upload screen
        // the chosen file's URI as if the picker had returned it.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent preview = nextStarted();
        assertEquals(CameraPreviewsActivity.class.getName(), preview.getComponent().getClassName());
        // The typed 120 reaches the preview as a number and is written back as 120.0.
        assertEquals("120.0", preview.getStringExtra("price"));
        Activity send = open(preview);
        ThrottleGate.lastCallTime = 0;
        tap(send.findViewById(R.id.tv_send));
        // The success label is the string resource the send screen shows once the upload is
        // answered.
        assertNotNull("the receipt is taken", waitFor(() -> text(root(send), send.getString(R.string.dratetecPromotion_label_success))));
    }

    /** A camera frame (NV21, its luminance first) with a QR code holding text on white, in the viewfinder's middle. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code's side is five twelfths of the shorter edge; for a 640 by 480 preview that is
        // 480 * 5 / 12 = 200.
        int side = Math.min(width, height) * 5 / 12;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 stores width*height luminance bytes followed by half as many interleaved chroma
        // bytes, so 640 by 480 needs 460800 bytes; only the luminance plane is drawn on.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte starts at 0xff, which is white luminance, so only the code's dark modules
        // need writing.
        Arrays.fill(frame, (byte) 0xff);
        // The code is centred: for 640 by 480 with side 200, left is 220 and top is 140, and the
        // module at x, y lands at index (140 + y) * 640 + 220 + x.
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void voucherCodeIsScannedWithTheCamera() throws Exception {
        loggedIn(1);
        // The DRANOTO quick link opens the voucher pages, and the first of them carries the add
        // button.
        Screens.quickLink("DRANOTO");
        FragmentActivity vouchers = (FragmentActivity) open(nextStarted());
        MB_dranoTo_Page_1_Fragment page = waitFor(() -> find(vouchers.getSupportFragmentManager(), MB_dranoTo_Page_1_Fragment.class));
        tap(page.fab_add);
        AddVoucherDialog add = waitFor(() -> find(vouchers.getSupportFragmentManager(), AddVoucherDialog.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera permission is granted before the QR button is tapped, so that button goes
        // straight to the scanner.
        tap(add.qrButton);
        Intent scan = nextStarted();
        assertEquals(MoneyBackCardScanWithAlbumActivity.class.getName(), scan.getComponent().getClassName());
        backCamera();
        Activity scanner = open(scan);
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // The fake holder never creates its surface, so surfaceCreated is called by hand on each
        // registered callback, which lets the scanner open the camera.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // The open camera is read from CameraManager's private camera field so that its preview
        // size and its shadow can be used.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the preview size the scanner set, so its decoder reads the bytes
        // at the right width and height.
        shadowOf(camera).invokePreviewCallback(qrFrame("EV-2026-0042", size.width, size.height));
        assertTrue("the scanner closes with the code", waitFor(scanner::isFinishing));
        // The scanner's result is forwarded to the voucher screen by hand, because Robolectric
        // does not deliver activity results when an activity finishes.
        shadowOf(vouchers).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The decoded text ends up in the dialog's activation field.
        assertEquals("EV-2026-0042", add.activationTokenField.getText().toString());
    }

    /** The CKC home (tab 0), amy logged in, its quick link of that title tapped. */
    static WhatsHotMainVersionTwoFragment ckcQuickLink(String title) throws Exception {
        // The app code is set before logging in, so the launch builds the CKC home on tab 0.
        AppState.setAppCode("CKC");
        loggedIn(0);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        assertNotNull("tab 0 shows the CKC home", ckc);
        // Waits for more than one item so that the quick-link row at position 1 exists before the
        // list scrolls to it.
        waitFor(() -> ckc.rvMain.getAdapter() != null && ckc.rvMain.getAdapter().getItemCount() > 1);
        // a late answer lays the home's tiles out anew: the tile is taken once they are in
        Screens.answered();
        ckc.rvMain.scrollToPosition(1);
        TextView link = waitFor(() -> text(root(main), title));
        assertNotNull("quick link " + title, link);
        ThrottleGate.lastCallTime = 0;
        // The tappable tile is the image beside the title, found through the title text's parent.
        tap(((View) link.getParent()).findViewById(R.id.img_image));
        return ckc;
    }

    @Test
    public void scanAndGoHandsTheScannedCodeToItsPage() throws Exception {
        ckcQuickLink("Scan & Go");
        ScanAndGoWebViewFragment page = waitFor(() -> find(main.getSupportFragmentManager(), ScanAndGoWebViewFragment.class));
        assertNotNull("the Scan & Go page opens", page);
        // The page's URL carries the store number and ends with the test member's id.
        assertTrue(shadowOf(page.wv_content).getLastLoadedUrl().contains("storeno=228"));
        assertTrue("the member's id", shadowOf(page.wv_content).getLastLoadedUrl().endsWith("&memberid=8000000001"));
        // The page asks the app to scan.
        ((ScanAndGoWebViewFragment) shadowOf(page.wv_content).getJavascriptInterface("ScanAndGoWebView")).scanCode();
        // The object registered under ScanAndGoWebView is the fragment itself, so calling scanCode
        // does what the page's script would do, and it starts ScanActivity.
        Intent scan = nextStarted();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanner = open(scan);
        // ScanActivity starts its own capture screen at once; the result given to it is what that
        // capture returns, the EAN-13 digits and their format.
        Intent capture = nextStarted();
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4891234567890")
                .putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        assertTrue(scanner.isFinishing());
        // The page gets the code only once main resumes, when the last evaluated script calls
        // onScanCode with the digits in quotes.
        backTo(main);
        assertEquals("onScanCode(\"4891234567890\")", shadowOf(page.wv_content).getLastEvaluatedJavascript());
    }

    /** The CKC home's recommended products, their View All tapped: the product list. */
    static CKC_AllProductListFragment productList() throws Exception {
        AppState.setAppCode("CKC");
        loggedIn(0);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        // The feed row is chosen by its key matching the recommended-product title, ignoring case
        // and surrounding spaces, and then its View All is tapped.
        String title = main.getString(R.string.earn_and_redeem_title_recommended_product);
        tap(home.HomeAreaTest.feedRow(ckc.rvMain, ckc.items, item -> item instanceof app.store.state.ItemRef
                && title.equalsIgnoreCase(((app.store.state.ItemRef) item).getKey().trim())).findViewById(R.id.ll_viewall));
        CKC_AllProductListFragment list = waitFor(() -> find(main.getSupportFragmentManager(), CKC_AllProductListFragment.class));
        assertNotNull("the product list opens", list);
        // the list's answers lay its page out anew: its products are taken once they are in
        Screens.answered();
        return list;
    }

    @Test
    public void partnerProductListShowsTheRecommendedProducts() throws Exception {
        productList();
        // The product's name shows in the list once the recommended products have loaded.
        assertNotNull(waitFor(() -> text(root(main), "Vitamin C 1000mg")));
    }

    @Test
    public void partnerProductDetailShowsItsPrice() throws Exception {
        CKC_AllProductListFragment list = productList();
        // Tapping the product's name opens its detail page as a fragment in the same activity.
        tap(waitFor(() -> text(list.getView(), "Vitamin C 1000mg")));
        CKC_ProductDetailFragment detail = waitFor(() -> find(main.getSupportFragmentManager(), CKC_ProductDetailFragment.class));
        assertNotNull("the product's page opens", detail);
        assertNotNull(waitFor(() -> text(detail.getView(), "HK$128.00")));
    }

    @Test
    public void partnerProductDescriptionShowsItsTexture() throws Exception {
        CKC_AllProductListFragment list = productList();
        tap(waitFor(() -> text(list.getView(), "Face cream")));
        CKC_ProductDetailFragment detail = waitFor(() -> find(main.getSupportFragmentManager(), CKC_ProductDetailFragment.class));
        // The description button reveals the product's texture text.
        tap(detail.ll_description_btn);
        assertNotNull(waitFor(() -> text(root(main), "Light gel")));
    }

    /** What the web view shows: the page it last loaded, fetched as it fetches it (its headers). */
    static String page(WebView view) throws Exception {
        // The connection goes to the URL the view last loaded, read from the web view's shadow,
        // because the shadow renders no page itself.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        Map<String, String> headers = shadowOf(view).getLastAdditionalHttpHeaders();
        // With no extra headers the request goes out bare; otherwise each header is set as a
        // request property, so the server sees what the view would send.
        if (headers != null) {
            headers.forEach(c::setRequestProperty);
        }
        try (InputStream in = c.getInputStream()) {
            // The body is read in full and decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void productReserveKeepsTheReservationForTheMember() throws Exception {
        ckcQuickLink("Product Reserve");
        CKC_ProductReserveFragment reserve = waitFor(() -> find(main.getSupportFragmentManager(), CKC_ProductReserveFragment.class));
        assertNotNull("the product reserve page opens", reserve);
        WebView web = reserve.wv_product_reserve;
        // The list page must show the product with its reserve link before that link is followed.
        assertTrue(page(web).contains("Wireless headphones <a href=\"reserve?code=ES2001\">"));
        // The member taps the page's Reserve link.
        String link = new URL(new URL(shadowOf(web).getLastLoadedUrl()), "reserve?code=ES2001").toString();
        // The link is resolved against the loaded page: if that page was .../list, the link
        // becomes .../reserve?code=ES2001, and list resolved against that returns to .../list.
        // Calling the client's shouldOverrideUrlLoading acts as the member's tap, and page then
        // fetches whatever the client loaded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertTrue(page(web).contains("Wireless headphones is reserved for you"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(link), "list").toString());
        assertTrue(page(web).contains("Wireless headphones (reserved)"));
    }

    /** Confirms the dialog that the screen shows: its extra (confirm) button. */
    static void confirm(FragmentActivity a) throws InterruptedException {
        // In these dialogs the extra button is the confirming one.
        SimpleDialogFragment dialog = waitFor(() -> find(a.getSupportFragmentManager(), SimpleDialogFragment.class));
        assertNotNull("a confirm dialog", dialog);
        tap(dialog.btnDialogExtra);
    }

    @Test
    public void digitalReceiptsAreListedOnceTurnedOn() throws Exception {
        loggedIn(1);
        Screens.quickLink("DIGITAL_RECEIPT");
        Intent intent = nextStarted();
        assertEquals(WelveNiaActivity.class.getName(), intent.getComponent().getClassName());
        WelveNiaActivity receipts = (WelveNiaActivity) open(intent);
        // With no subscription, the intro view shows with a start button.
        assertTrue("the intro offers to start", waitFor(() -> receipts.noSubscriptionView.isShown()));
        tap(receipts.btnIntroStart);
        // Starting asks for confirmation before the subscription is turned on.
        confirm(receipts);
        assertNotNull("the member's receipt", waitFor(() -> text(root(receipts), "Health Store")));
        // The switch shows the subscription as on once the receipts are listed.
        assertTrue(receipts.switchWelveNia.isChecked());
        // Filtered to the other brand, the one receipt left opens as itself.
        ThrottleGate.lastCallTime = 0;
        tap(receipts.ivFilter);
        WelveNiaFilterFragment filter = waitFor(() -> find(receipts.getSupportFragmentManager(), WelveNiaFilterFragment.class));
        tap(text(filter.getView(), "Coffee Corner"));
        tap(filter.btnApply);
        // After filtering to Coffee Corner, one receipt remains.
        assertTrue(waitFor(() -> receipts.adapter.getItemCount() == 1));
        tap(Screens.row(receipts.rv_receipt, 0).findViewById(R.id.rlRoot));
        // That receipt's row opens a URI ending in its id, T0002.
        assertTrue(nextStarted().getDataString().endsWith("/receipt/T0002"));
        // Turned off again (the seeded member is left as it was).
        tap(receipts.switchWelveNia);
        confirm(receipts);
        // Turning the switch off also asks for confirmation, and after that the intro returns.
        assertTrue(waitFor(() -> receipts.noSubscriptionView.isShown()));
    }

    @Test
    public void videoTutorialPlaysTheBundledVideo() throws Exception {
        // The More tab's video entry is checked under this language code; the finally block puts
        // back en so that later tests run in English.
        AppState.languageCode = "zt";
        try {
            loggedIn(4);
            OthersMainFragment more = waitFor(() -> find(main.getSupportFragmentManager(), OthersMainFragment.class));
            assertNotNull(more);
            assertTrue("the video entry shows in Chinese", more.setting_view_video.isShown());
            tap(more.setting_view_video);
            VideoTutorialMainFragment videos = waitFor(() -> find(main.getSupportFragmentManager(), VideoTutorialMainFragment.class));
            assertNotNull("the video tutorials open", videos);
            tap(videos.getView().findViewById(R.id.btn_playvideo1));
            Intent play = nextStarted();
            assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
            VideoPlayActivity player = (VideoPlayActivity) open(play);
            String uri = shadowOf(player.mVideoView).getVideoURIString();
            // The video URI's last segment is a resource id, and its type name raw shows that the
            // video ships with the app.
            assertEquals("raw", player.getResources().getResourceTypeName(Integer.parseInt(Uri.parse(uri).getLastPathSegment())));
            // START means the player was told to play.
            assertEquals(ShadowVideoView.START, shadowOf(player.mVideoView).getCurrentVideoState());
            // the toolbar's back arrow, and Back, leave the tutorials for the More tab
            tap(videos.getTabView(videos.tabIndex).findViewById(R.id.btnLeftImg));
            ThrottleGate.lastCallTime = 0;
            // The first way out is the toolbar's back arrow on the current tab, and the fragment
            // must be removed.
            assertTrue(waitFor(() -> !videos.isAdded()));
            tap(more.setting_view_video);
            VideoTutorialMainFragment again = waitFor(() -> find(main.getSupportFragmentManager(), VideoTutorialMainFragment.class));
            // The second way out is Back on the activity, and it must leave the More tab's
            // fragment in place.
            main.onBackPressed();
            assertTrue(waitFor(() -> !again.isAdded() && find(main.getSupportFragmentManager(), OthersMainFragment.class) != null));
        } finally {
            AppState.languageCode = "en";
        }
    }

    @Test
    public void followUsOpensTheStandInsPageInTheApp() throws Exception {
        ckcQuickLink("Follow Us");
        WebViewFragment web = waitFor(() -> find(main.getSupportFragmentManager(), WebViewFragment.class));
        assertNotNull("the web page opens in the app", web);
        // The URL is set asynchronously, so it is polled before the page is fetched.
        assertTrue(waitFor(() -> shadowOf(web.wv_content).getLastLoadedUrl() != null));
        assertTrue(page(web.wv_content).contains("Follow MoneyBack for the latest offers."));
    }

    /** The CKC home's four HOME banners, once they show. */
    static PagerAdapter homeBanners() {
        // Returning null, whether the pager is missing, has no adapter yet or has fewer than four
        // pages, tells waitFor that the banners are not in yet.
        ViewPager pager = main.findViewById(R.id.vp_topbanner);
        PagerAdapter shown = pager == null ? null : pager.getAdapter();
        return shown != null && shown.getCount() == 4 ? shown : null;
    }

    @Test
    public void memberTicketBannerOpensTheSignedPage() throws Exception {
        AppState.setAppCode("CKC");
        loggedIn(0);
        assertNotNull("the CKC home's banners", waitFor(() -> homeBanners()));
        // Back from the login screen, the home reloads for the member; the fourth banner, the one
        // for CKC members, tapped once its page carries the member.
        backTo(main);
        // Tab 0 is selected again after the resume so that the home's pager is the one on screen.
        Screens.tab(0);
        // the reload's answers lay the banners out anew (a page taken before them is detached at the tap)
        Screens.answered();
        Intent signed = waitFor(() -> {
            PagerAdapter shown = homeBanners();
            if (shown == null) {
                return null;
            }
            // the banners turn by themselves: the fourth one as it shows
            ViewPager pager = main.findViewById(R.id.vp_topbanner);
            // Jumps to the fourth page without a smooth scroll, and idle lets layout place it.
            pager.setCurrentItem(3, false);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The page whose left edge equals the pager's scroll offset, and which has a width
                // and is shown, is the one in view; only that page is tapped, because pages off
                // screen may be detached.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0
                        && pager.getChildAt(i).isShown()) {
                    ThrottleGate.lastCallTime = 0;
                    tap(pager.getChildAt(i).findViewById(R.id.img_image));
                }
            }
            // Stays null until a tap has started an activity, so the block repeats while the
            // banners turn or reload.
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        assertNotNull("the signed page opens", signed);
        assertEquals(PostWebViewActivity.class.getName(), signed.getComponent().getClassName());
        PostWebViewActivity ticket = (PostWebViewActivity) open(signed);
        // The signed page carries the member id, and its URL ends with the member-ticket path.
        assertEquals("8000000001", ticket.webView.getEncryptMbid());
        assertTrue(ticket.url.endsWith("/loyalty_app_api/page/member-ticket"));
        // A ticket shows with the top bar hidden.
        assertTrue("a ticket shows without the top bar", !ticket.tbTop.isShown());
    }

    @Test
    public void signedPagePostsTodaysCalendarDate() {
        // the date the checksum signs is the calendar year, month and day (not week-year and day of year)
        String[] posted = new String[1];
        // postUrl is overridden to capture the body instead of loading it, so the test reads
        // exactly what would be posted.
        GeneralWebView web = new GeneralWebView(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void postUrl(String url, byte[] postData) {
                posted[0] = new String(postData, StandardCharsets.UTF_8);
            }
        };
        web.setEncryptMbid("8000000001");
        // Loading the member-ticket URL with a member id set makes the view post its signed form.
        web.loadUrl("http://localhost/loyalty_app_api/page/member-ticket");
        // The pattern letters yyyy, MM and dd give the calendar year, month and day of month; YYYY
        // would give the week-based year and DD the day of the year, and those differ near a
        // year's end and after January.
        assertTrue(posted[0], posted[0].contains("&datetime=" + new SimpleDateFormat("yyyyMMdd").format(new Date())));
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    public void receiptAmountBelowTheOffersMinimumOpensNoCamera() throws Exception {
        Activity amount = receiptAmountScreen();
        ((TextView) amount.findViewById(R.id.tv_input)).setText("20");
        tap(amount.findViewById(R.id.btn_done));
        // An amount of 20 is below the offer's minimum, so the screen shows its error message and
        // starts nothing.
        assertEquals(amount.getString(R.string.dratetecPromotion_label_input_amount_error),
                ((TextView) amount.findViewById(R.id.tv_msg)).getText().toString());
        // A null next activity confirms that no camera screen opened.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stickerPackWithoutWhatsAppAsksToInstallIt() throws Exception {
        loggedIn(1);
        Screens.quickLink("WATSAPP_STICKER");
        Activity packs = open(nextStarted());
        // the list's answers lay its packs out anew: a pack is taken once they are in
        Screens.answered();
        tap(waitFor(() -> text(root(packs), "Lazy Cats")));
        Activity cats = open(nextStarted());
        // With checkActivities on, starting an intent that no installed activity resolves throws,
        // as on a device without the messenger; the finally block turns it off so later steps are
        // unaffected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            tap(cats.findViewById(R.id.tvAdd));
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        // The latest dialog's decor view must show the install-prompt string.
        assertNotNull(waitFor(() -> ShadowDialog.getLatestDialog() != null
                ? text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cats.getString(R.string.please_install_whatsapp)) : null));
    }

    @Test
    public void productReserveAsksALoggedOutMemberToLogIn() throws Exception {
        AppState.setAppCode("CKC");
        // Launched without logging in.
        Screens.launch();
        // the home tab's page in place (the pager starts a page off in this mode)
        Screens.tab(0);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        waitFor(() -> ckc.rvMain.getAdapter() != null && ckc.rvMain.getAdapter().getItemCount() > 1);
        // a late answer lays the home's tiles out anew: the tile is taken once they are in
        Screens.answered();
        ckc.rvMain.scrollToPosition(1);
        TextView link = waitFor(() -> text(root(main), "Product Reserve"));
        // This is the same tile that ckcQuickLink taps, but for a logged-out member.
        tap(((View) link.getParent()).findViewById(R.id.img_image));
        // For a logged-out member the tile opens the login screen and adds no reserve page.
        assertEquals(SimplifiedLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(find(main.getSupportFragmentManager(), CKC_ProductReserveFragment.class));
    }

    @Test
    public void turningThePhoneKeepsTheReceiptForItsOffer() throws Exception {
        Activity receipt = receiptAmountScreen();
        // The offer id arrives with the intent, which recreate keeps, and it must reach the camera
        // screen after the rebuild.
        String offerId = receipt.getIntent().getStringExtra("offerId");
        assertNotNull(offerId);
        // recreate rebuilds the activity the way a configuration change such as turning the phone
        // would, and idle runs the rebuild.
        receipt.recreate();
        idle();
        // The rebuilt screen is a new instance, taken from the app's current activity.
        Activity turned = com.telvovex.moneyback.MyApplication.getInstance().currentActivity;
        // the amount screen that shows is the one on top
        android.view.ViewGroup content = turned.findViewById(android.R.id.content);
        View amount = content.getChildAt(content.getChildCount() - 1);
        ((TextView) amount.findViewById(R.id.tv_input)).setText("120");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(amount.findViewById(R.id.btn_done));
        Intent camera = nextStarted();
        assertEquals(CameraUploadActivity.class.getName(), camera.getComponent().getClassName());
        // The camera intent must carry the same offer id as before the turn.
        assertEquals(offerId, camera.getStringExtra("offerId"));
    }
}
