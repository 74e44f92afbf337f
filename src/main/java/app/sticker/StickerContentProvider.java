/*
 * Serves saved sticker packs to another app. query returns a pack's metadata or its sticker list
 * as MatrixCursors built from the saved pack JSON, openFile opens one sticker file read-only,
 * getType names the MIME types, and every write call throws. All of these methods rely on the
 * UriMatcher that onCreate builds.
 */
package app.sticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.telvovex.moneyback.cynetra.model.Sticker;
import com.telvovex.moneyback.cynetra.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.sticker.util.SavedListStore;
import app.sticker.util.StickerStorage;
import app.util2.Utils;

/**
 * The sticker provider whose authority Utils.getStickerAuthority gives: the messaging app reads
 * through it the packs that CyneTraSetActivity saved (their JSON in SavedListStore, their files in
 * StickerStorage's folder of each pack): metadata, metadata/&lt;id&gt;, stickers/&lt;id&gt; and
 * stickers_asset/&lt;id&gt;/&lt;file&gt;.
 */
public class StickerContentProvider extends ContentProvider {

    static final int METADATA = 1, METADATA_ONE = 2, STICKERS = 3, ASSET = 4;
    /**
     * Column order of a metadata row; the values passed to addRow in query must follow this order
     * exactly.
     */
    static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whitelisted"};

    UriMatcher matcher;

    @Override
    public boolean onCreate() {
        String authority = Utils.getStickerAuthority(getContext());
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(authority, "metadata", METADATA);
        matcher.addURI(authority, "metadata/*", METADATA_ONE);
        matcher.addURI(authority, "stickers/*", STICKERS);
        matcher.addURI(authority, "stickers_asset/*/*", ASSET);
        return true;
    }

    /**
     * Parses the saved value of each matching key from JSON. A null identifier returns every pack;
     * otherwise only the pack whose key equals it is returned, so an unknown id gives an empty
     * list.
     */
    List<StickerPack> packs(@Nullable String identifier) {
        List<StickerPack> packs = new ArrayList<>();
        SavedListStore store = new SavedListStore();
        for (String key : store.getSavedKeys()) {
            if (identifier == null || identifier.equals(key)) {
                packs.add(new Gson().fromJson(String.valueOf(store.getSavedValue(key)), StickerPack.class));
            }
        }
        return packs;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int match = matcher.match(uri);
        // stickers/<id> gives one row for each sticker, with its emojis joined by commas, e.g.
        // emojis a and b give "a,b".
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (StickerPack pack : packs(uri.getLastPathSegment())) {
                for (Sticker sticker : pack.stickers) {
                    cursor.addRow(new Object[]{sticker.imageFileName, String.join(",", sticker.getEmojis())});
                }
            }
            return cursor;
        }
        // Any URI that is neither a metadata URI nor a stickers URI throws here, asset URIs
        // included.
        if (match != METADATA && match != METADATA_ONE) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        // metadata lists every pack; metadata/<id> lists only that pack.
        for (StickerPack p : packs(match == METADATA ? null : uri.getLastPathSegment())) {
            // image_data_version is always the fixed string "1", and whitelisted is written as 1
            // or 0.
            cursor.addRow(new Object[]{p.identifier, p.name, p.publisher, p.trayImageFile, p.getAndroidPlayStoreLink(),
                    p.getIosAppStoreLink(), p.getPublisherEmail(), p.getPublisherWebsite(), p.getPrivacyPolicyWebsite(),
                    p.getLicenseAgreementWebsite(), "1", p.isWhitelisted() ? 1 : 0});
        }
        return cursor;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // Throws FileNotFoundException unless the URI is an asset URI of a saved pack, the file
        // name has no separator, and the name is not "..".
        if (matcher.match(uri) != ASSET || packs(segments.get(1)).isEmpty()
                || segments.get(2).contains(File.separator) || segments.get(2).contains("/")
                || segments.get(2).equals("..")) {
            throw new FileNotFoundException("No sticker file: " + uri);
        }
        File file = new File(StickerStorage.INSTANCE.getStickerFolder(getContext(), segments.get(1)), segments.get(2));
        // The file opens read-only whatever mode is asked for; a missing file makes open throw
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        int match = matcher.match(uri);
        String authority = Utils.getStickerAuthority(getContext());
        if (match == ASSET) {
            // Only names that end in ".png" are reported as image/png; every other asset name is
            // reported as image/webp.
            return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
        }
        // Metadata is a dir type, one pack's metadata is an item type and stickers is a dir type,
        // each built from the authority; an unmatched URI gives null.
        return match == METADATA ? "vnd.android.cursor.dir/vnd." + authority + ".metadata"
                : match == METADATA_ONE ? "vnd.android.cursor.item/vnd." + authority + ".metadata"
                : match == STICKERS ? "vnd.android.cursor.dir/vnd." + authority + ".stickers" : null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Every write operation throws, so callers can only read through this provider.
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }
}
