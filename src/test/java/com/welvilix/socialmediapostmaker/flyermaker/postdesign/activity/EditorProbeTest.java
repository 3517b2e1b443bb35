package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.PreferenceUtilsKt;
import app.flyer.sticker.StickerTextDrawable;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.Main_category;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.stickerText.StickerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;

import templateserver.TemplateApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditorProbeTest {
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        System.out.println("waitFor " + done.getAsBoolean());
    }

    @Test
    public void probe() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "editor");
        ShadowChoreographer.setPaused(true);
        PreferenceUtilsKt.setPreferenceValue1(app, 360);
        PreferenceUtilsKt.setPreferenceValue(app, 360);
        TemplateApiServer.start();
        waitFor(() -> BaseApp.api != null);
        Main_category square = BaseApp.api.getTemplateDetail().execute().body().getPost_template().get(0).getMain_category().get(0);
        Intent grid = new Intent(app, Home_screen.class).putExtra("Template", square.getTemplate()).putExtra("width", square.getMain_width());
        Home_screen screen = Robolectric.buildActivity(Home_screen.class, grid).setup().get();
        idle(100);
        System.out.println("rows " + screen.recyclerView.getChildCount());
        RecyclerView thumbs = screen.recyclerView.getChildAt(0).findViewById(R.id.template__layout);
        System.out.println("thumbs " + thumbs.getChildCount());
        thumbs.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        System.out.println("open " + open);
        MainTemplateActivity editor = Robolectric.buildActivity(MainTemplateActivity.class, open).setup().get();
        waitFor(() -> StickerView.stickerList.size() == 1 && editor.views.size() == 1);
        System.out.println("bg " + editor.templateBackground1.getDrawable() + " " + editor.templateBackground1.getDrawable().getIntrinsicWidth() + "x" + editor.templateBackground1.getDrawable().getIntrinsicHeight()
                + " inside " + editor.insideConstraintLayout.getWidth() + "x" + editor.insideConstraintLayout.getHeight()
                + " main " + editor.mainConstraintLayout.getWidth() + "x" + editor.mainConstraintLayout.getHeight()
                + " sv " + editor.stickerView.getWidth() + "x" + editor.stickerView.getHeight());
        StickerTextDrawable s = (StickerTextDrawable) StickerView.stickerList.get(0);
        float[] c = {s.getWidth() / 2f, s.getHeight() / 2f};
        s.matrix.mapPoints(c);
        System.out.println("sticker " + s.getWidth() + "x" + s.getHeight() + " centre " + c[0] + "," + c[1] + " matrix " + s.matrix + " size " + s.textPaint.getTextSize() + " color " + Integer.toHexString(s.textPaint.getColor()) + " layout " + s.staticLayout.getText());
        View bs = editor.views.get(0);
        System.out.println("bs " + bs.getWidth() + "x" + bs.getHeight() + " parent " + bs.getParent());
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        editor.stickerView.draw(canvas);
        ShadowCanvas sc = shadowOf(canvas);
        System.out.println("texts " + sc.getTextHistoryCount() + (sc.getTextHistoryCount() > 0 ? " " + sc.getDrawnTextEvent(0).text + " paint==" + (sc.getDrawnTextEvent(0).paint == s.textPaint) + " @" + sc.getDrawnTextEvent(0).x + "," + sc.getDrawnTextEvent(0).y : ""));
        System.out.println("desc " + shadowOf(canvas).getDescription());
        System.out.println("underline " + s.textPaint.isUnderlineText() + " strike " + s.textPaint.isStrikeThruText());
        s.textPaint.setUnderlineText(true);
        System.out.println("underline " + s.textPaint.isUnderlineText() + " alpha " + s.textPaint.getAlpha() + " ls " + s.textPaint.getLetterSpacing() + " sdx " + s.textPaint.getShadowLayerDx());
        s.textPaint.setUnderlineText(false);
        for (int q : new int[] {R.id.high, R.id.standard, R.id.medium}) {
            editor.findViewById(R.id.main_saveImage).performClick();
            editor.findViewById(q).performClick();
            idle(1000);
            Intent next = shadowOf(editor).getNextStartedActivity();
            File f = new File(next.getStringExtra("storyPath"));
            byte[] data = Files.readAllBytes(f.toPath());
            int dqt = -1;
            for (int i = 0; i < data.length - 1; i++) {
                if ((data[i] & 0xff) == 0xff && (data[i + 1] & 0xff) == 0xdb) { dqt = i; break; }
            }
            System.out.println("saved " + next.getComponent().getShortClassName() + " " + f + " " + data.length + " dqt@" + dqt + " q0=" + (dqt < 0 ? -1 : data[dqt + 5] & 0xff) + " w=" + next.getIntExtra("width", 0));
            f.delete();
            Thread.sleep(1100);
        }
    }
}
