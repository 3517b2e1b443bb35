/*
 * Static helpers for the editor screens. They place and style text stickers on a StickerView, show
 * and hide one shared loading dialog, load asset bitmaps, check connectivity, request an
 * interstitial ad, and hash strings with MD5. They also render a view to a JPEG under external
 * storage before opening the saved-image screen. State lives in static fields: stickerCounter
 * numbers stickers across every call, loadingDialog links showLoading to dismissLoading, and
 * saveViewAsImage leaves its last file and name in savedImageFile and savedImagePath. For a text
 * sticker, placeTextSticker must run before addSticker, because its setScale replaces the whole
 * matrix and would wipe the rotation addSticker applies.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.MainTemplateActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.SavedStoriesActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Texts;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.flyer.sticker.StickerRedrawRunnable;
import app.flyer.sticker.StickerTextDrawable;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FlyerUtils {
    public static int pendingCount = 0;
    /**
     * Static and only ever incremented here, so order numbers keep rising across every StickerView
     * and screen for the life of the process.
     */
    public static int stickerCounter = 0;
    /**
     * Written by showLoading and cleared by dismissLoading, so one reference is shared by every
     * caller.
     */
    public static AlertDialog loadingDialog;
    /**
     * Both hold the result of the latest saveViewAsImage call. savedImagePath is only the file
     * name, not a full path.
     */
    public static File savedImageFile;
    public static String savedImagePath;
    public static RewardedAd rewardedAd;
    public static RewardedInterstitialAd rewardedInterstitialAd;

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Places the sticker in the box of the given width and height whose top left is (x, y): it is
     * scaled to fit the box, keeping its proportions, and centred in it. Replaces whatever
     * stickerCallback stickerView had with one that overrides nothing. The rotation is applied
     * later by addSticker.
     */
    public static void placeTextSticker(final StickerTextDrawable sticker ,
                                        final float width ,
                                        final float height ,
                                        final float x ,
                                        final float y ,
                                        final StickerView stickerView,
                                        float canvasWidth,
                                        float canvasHeight,
                                        int maxStickers,
                                        ArrayList<Texts> texts,
                                        float rotation,
                                        final Context context) {
        // The smaller ratio wins so the whole sticker fits. For a 200x100 sticker in a 100x100 box
        // at (10,20), scale is min(0.5, 1) = 0.5, making it 100x50.
        float scale = Math.min(width / sticker.getWidth(), height / sticker.getHeight());
        // setScale discards any earlier translation or rotation on this matrix, which is why the
        // rotation is added afterwards.
        sticker.matrix.setScale(scale, scale);
        // The offsets centre the scaled size in the box. In the example, x = 10 + (100 - 100)/2 =
        // 10 and y = 20 + (100 - 50)/2 = 45.
        sticker.matrix.postTranslate(x + (width - sticker.getWidth() * scale) / 2, y + (height - sticker.getHeight() * scale) / 2);
        stickerView.stickerCallback = new StickerView.StickerViewCallback() {
        };
    }
    /**
     * Applies a text shadow and pushes the change to stickerView. It also sets the class-wide text
     * and sets the text size from shadowValue in sp before updateSticker redraws it.
     */
    public static void setStickerShadow(StickerTextDrawable sticker, float radius, float dx, float dy, int shadowColor, String text,StickerView stickerView ,int shadowValue) {
        StickerTextDrawable.text = text;
        sticker.textPaint.setShadowLayer(radius,dx ,dy , shadowColor);
        sticker.setTextSizeSp(shadowValue);
        stickerView.updateSticker(sticker);
    }

    /**
     * Styles the sticker's paint, records a StickerItem with the next order number, and rotates
     * the sticker about its centre on top of the placement matrix. It then inserts the sticker
     * into stickerView, either at once or deferred until the view is laid out.
     */
    public static void addSticker(StickerTextDrawable sticker,
                                  String text,
                                  float textSize,
                                  int textColor,
                                  Typeface typeface,
                                  boolean underline,
                                  boolean strikeThrough,
                                  float letterSpace,
                                  float lineSpace,
                                  float rotationAngle,
                                  StickerView stickerView,
                                  Layout.Alignment alignment,
                                  String[] colors,
                                  String gradientType,
                                  String gradientOrientation) {
        // text and alignment are assigned on the StickerTextDrawable class, not on this sticker
        // instance.
        StickerTextDrawable.text = text;
        sticker.textPaint.setColor(textColor);
        Log.i("jgdghfjkdj", "AddSticker: "+textSize);

        sticker.textPaint.setTypeface(typeface);

        // Set the alignment of the sticker text
        StickerTextDrawable.alignment = alignment;
        sticker.lineSpacingMultiplier = lineSpace;
        sticker.textPaint.setUnderlineText(underline);
        // Paint letter spacing is in ems, so a letterSpace of 5 becomes 0.5 em.
        sticker.textPaint.setLetterSpacing(letterSpace/10);
        sticker.textPaint.setStrikeThruText(strikeThrough);
        sticker.setTextSizeSp(textSize);
        // Apply the gradient colours of the sticker text
        sticker.setGradient(colors, gradientType, gradientOrientation);


        // Add the sticker to the sticker item list
        int order = stickerCounter++;
        StickerItem item = new StickerItem();
        item.order = order;
        item.text = text;
        stickerView.stickerItems.add(item);
        // Share the item list with the template screen
        for (int i = 0; i < stickerView.stickerItems.size(); i++) {
            // This stores a reference to the same list, not a copy, so later additions on
            // stickerView are visible through MainTemplateActivity.stickerTexts too.
            MainTemplateActivity.stickerTexts = stickerView.stickerItems;
        }

        // Turn the placed sticker about its own centre
        sticker.matrix.preRotate(rotationAngle, sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f);
        // Before layout the view has no size yet, so insertion is posted to run later on the UI
        // thread through StickerRedrawRunnable with the same sticker and argument.
        if (stickerView.isLaidOut()) {
            stickerView.insertItem(sticker, 1);
        } else {
            stickerView.post(new StickerRedrawRunnable(stickerView, sticker, 1));
        }
        stickerView.downAddSticker = false;
        stickerView.invalidate();
        stickerView.invalidate();


    }

    /**
     * A dialog that exists but is not showing is neither dismissed nor cleared here.
     */
    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Each call replaces the shared reference with a new dialog. Because it is not cancelable,
     * back presses and outside taps cannot close it; only dismissLoading or an explicit dismiss
     * can.
     */
    public static void showLoading(Context context) {
        loadingDialog = new SpotsDialog(context, R.style.customLoadingTheme);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Returns null when fileName is null or the asset cannot be opened, because decodeStream
     * returns null for a null stream. It also returns null for data that does not decode as an
     * image.
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        InputStream inputStream = null;
        if (fileName != null) {
            AssetManager assetManager = context.getAssets();
            try {
                inputStream = assetManager.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return BitmapFactory.decodeStream(inputStream);
    }


    /**
     * Returns true only when there is an active network that is connected or still connecting. A
     * missing ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Any exception raised while reading and hashing the device id or requesting the ad is caught
     * and logged. The caller gets no sign of failure, and the result arrives only through whatever
     * listener the ad already has.
     */
    public static void loadInterstitialAd(Activity activity, InterstitialAd interstitialAd) {
        try {
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            String md5 = md5Hex(deviceId).toUpperCase();
            interstitialAd.loadAd();
        } catch (Exception e) {
            Log.e("TAG", "Failed To Load Interstial Ads" + e.getMessage());
        }
    }

    /**
     * Returns the MD5 digest of s as 32 lowercase hex characters, or an empty string when the MD5
     * algorithm is unavailable.
     */
    public static final String md5Hex(String s) {
        String format = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text hashes the same only
            // where that charset agrees.
            messageDigest.update(s.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuffer hex = new StringBuffer();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0 to 255. Byte -1 becomes 255,
                // giving "ff", and byte 10 gives "a", which the loop pads to "0a".
                String hexString = Integer.toHexString(b & 255);
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                hex.append(hexString);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            StringBuilder message = new StringBuilder();
            message.append(e.getMessage());
            message.append("--");
            Log.v("TAG", message.toString());
            return format;
        }
    }

    /**
     * Draws view into an ARGB bitmap and writes it as a JPEG with quality imagePer into a folder
     * under external storage. It asks the media scanner to index the file and starts
     * SavedStoriesActivity with the image's size and path. It returns the file, or null after a
     * toast if writing fails.
     */
    public static File saveViewAsImage(Context context, View view, int imagePer) {
        // The name has one-second resolution, so two saves in the same second get the same name.
        // createNewFile then leaves the existing file, and FileOutputStream overwrites it.
        String formattedDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Post_Makers";
        File dir = new File(dirPath);
        // mkdir creates only this last folder level and needs the storage root to exist already.
        if (!dir.exists()) {
            dir.mkdir();
        }
        String namePrefix = "Post_Maker";
        String nameSuffix =  formattedDate +".jpg";
        // The name is Post_Maker followed by the 14-digit timestamp and .jpg.
        savedImagePath =namePrefix+nameSuffix;
        savedImageFile = new File(dirPath, savedImagePath);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("saveImage: ");
        stringBuilder.append(view.getWidth());
        stringBuilder.append("----");
        stringBuilder.append(view.getHeight());
        Log.i("kdfghskgskghsdkg", stringBuilder.toString());
        Log.i("kdfghskgskghsdkg", "filename: " + savedImageFile);
        // createBitmap throws IllegalArgumentException for a zero width or height, so the view
        // must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // JPEG has no alpha, so without this white fill, transparent areas would come out
            // black.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        try {
            FileOutputStream fOut;
            savedImageFile.createNewFile();
            fOut = new FileOutputStream(savedImageFile);
            // JPEG quality runs from 0 to 100, so imagePer is expected in that range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, imagePer, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            // Nothing was saved, so there is nothing to scan or open.
            Toast.makeText(context, "There was an issue saving the image.", Toast.LENGTH_SHORT).show();
            return null;
        }
        String path = savedImageFile.getAbsolutePath();
        try {
            // Scanning makes the new image show up in the device's media store. A failure here is
            // only logged, and the save still counts as done.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletionListener());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }
        // The target screen receives the view's pixel size, the image's absolute path, and
        // pathBoolean set to false.
        Intent intent = new Intent(context, SavedStoriesActivity.class);
        intent.putExtra("width", view.getWidth());
        intent.putExtra("height", view.getHeight());
        intent.putExtra("storyPath", savedImageFile.getAbsolutePath());
        intent.putExtra("pathBoolean", false);
        context.startActivity(intent);
        return savedImageFile;
    }

    /**
     * Inflates with no parent, so the layout root's params only take effect once the caller adds
     * the view to a container.
     */
    public static View createStickerCategoryView(Context context, String categoryName, int imageResId) {
        View view = View.inflate(context, R.layout.sticker_category, null);
        TextView textView = (TextView) view.findViewById(R.id.stickerCategoryName);
        ImageView imageView = (ImageView) view.findViewById(R.id.stickerEmoji);
        textView.setText(categoryName);
        imageView.setImageDrawable(context.getResources().getDrawable(imageResId));
        return view;
    }

    /**
     * Reuses the delete-story layout as a one-button message. Cancel is hidden, the delete button
     * is relabelled OK, the title shows text, and OK only dismisses the dialog.
     */
    public static void showDeleteStoryDialog(Context context, String text) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_story_layout);
        Button delete = (Button) dialog.findViewById(R.id.delete_story);
        ((Button) dialog.findViewById(R.id.cancel_story)).setVisibility(View.GONE);
        delete.setText("OK");
        ((TextView) dialog.findViewById(R.id.title)).setText(text);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing appears.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A StickerView operation listener of this app's own.
     */
    public interface StickerOperationHandler extends StickerView.OnStickerOperationListener {
    }
}
