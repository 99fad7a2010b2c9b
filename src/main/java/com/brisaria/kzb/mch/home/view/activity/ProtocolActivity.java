/*
 * Shows the electronic agreement filled with the merchant name and address from the intent, and
 * takes a handwritten signature. sign() draws the whole content view, text and signature together,
 * into a bitmap and writes it as a JPEG in the cache directory. It stores the path in file and
 * then calls the presenter's upload. getFile and getFileType expose that path and the fixed type
 * "mch". On success the activity returns result 1002 and closes; on failure it stays open for
 * another attempt.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.presenter.ProtocolPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IProtocol;

import java.io.File;
import java.io.FileOutputStream;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 电子协议：显示商户名称、经营地址的协议，手写签名后把协议连同签名存成图片上传，
 * 结果 "customerAgreements" 为图片 id
 */
@RuntimePermissions
public class ProtocolActivity extends BaseActivity implements IProtocol {

    /**
     * Everything inside this view, as laid out on screen, ends up in the saved image.
     */
    private View content;
    private SignView signView;
    private ProtocolPresenter presenter;
    /**
     * Absolute path of the last saved image; null until sign() first saves one.
     */
    private String file;

    /**
     * The protocol string is formatted with mchName first and mchAddress second. Either extra is
     * null if the caller leaves it out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eprotocol);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        HeadView head = findViewById(R.id.eprotocol_head);
        head.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle("电子协议").setUI();
        content = findViewById(R.id.eprotocol_content);
        ((TextView) findViewById(R.id.eprotocol_tv)).setText(getString(R.string.home_protocol_text,
                getIntent().getStringExtra("mchName"), getIntent().getStringExtra("mchAddress")));
        // Created in code and added to the frame with default parameters, so it fills that frame.
        signView = new SignView(this);
        ((FrameLayout) findViewById(R.id.eprotocol_sign_fl)).addView(signView);
        findViewById(R.id.eprotocol_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
        findViewById(R.id.eprotocol_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
        // Created last. Clicks can only arrive after onCreate returns, so sign() always finds it
        // set.
        presenter = new ProtocolPresenter(this);
    }

    /**
     * 协议与签名存成图片后上传
     */
    private void sign() {
        // A signature counts only once a finger has moved on the pad; a bare tap leaves it empty.
        if (signView.isEmpty()) {
            PromptToast.makeText(this, "请在签名区签名", false).show();
            return;
        }
        // Math.max keeps the size at least 1×1, because createBitmap throws on a zero width or
        // height, for example before the view has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(content.getWidth(), 1), Math.max(content.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is filled white first. JPEG has no alpha, so transparent areas would
        // otherwise come out black.
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);
        // mkdirs returns false when the folder already exists, which is fine. A real write problem
        // surfaces from FileOutputStream below.
        File dir = new File(getCacheDir(), "images");
        dir.mkdirs();
        // The timestamp gives each attempt its own file name, so repeated signings do not
        // overwrite one another.
        File out = new File(dir, "protocol" + System.currentTimeMillis() + ".jpg");
        // Quality 80 of 100. try-with-resources closes the stream whether or not writing succeeds.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (Exception e) {
            PromptToast.makeText(this, "协议保存失败", false).show();
            return;
        }
        file = out.getAbsolutePath();
        // The picture is in the app's own cache folder, which needs no storage permission.
        imgUpLoad();
    }

    /**
     * sign() calls this directly, not through the generated permission-check wrapper, so the
     * presenter call runs at once.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void imgUpLoad() {
        presenter.imgUpLoad();
    }

    /**
     * Continues the system dialog immediately, without an explanation.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForPhone() {
        PromptToast.makeText(this, "您拒绝了权限,部分功能无法正常使用", false).show();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForPhone() {
        PromptToast.makeText(this, "请先设置权限", false).show();
    }

    /**
     * Hands results to the generated dispatcher, which routes them to the annotated methods above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ProtocolActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Fixed type value "mch" that the view reports to the presenter.
     */
    @Override
    public String getFileType() {
        return "mch";
    }

    @Override
    public String getFile() {
        return file;
    }

    /**
     * getOthers carries the uploaded image id. The caller receives it as "customerAgreements" with
     * result code 1002.
     */
    @Override
    public void upLoadSuccess(BaseResponse<String> response) {
        setResult(1002, new Intent().putExtra("customerAgreements", response.getOthers()));
        finish();
    }

    /**
     * The activity stays open, so pressing the button again saves and uploads a fresh image.
     */
    @Override
    public void upLoadFail() {
        PromptToast.makeText(this, "上传失败", false).show();
    }

    /**
     * 手写签名区
     */
    static class SignView extends View {
        /**
         * Holds every stroke. Each ACTION_DOWN starts a new subpath with moveTo, so separate
         * strokes are not joined.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Becomes false on the first move event and becomes true again only in clear().
         */
        private boolean empty = true;

        /**
         * The stroke width is 4 dp converted to pixels, for example 12 px at density 3.
         */
        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        /**
         * Returning true for every event claims ACTION_DOWN, so the view receives the move events
         * that follow. invalidate() redraws the path after each event. ACTION_UP and other actions
         * add nothing to the path.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //签名时页面不滚动
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
                empty = false;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        boolean isEmpty() {
            return empty;
        }

        /**
         * Resets the path and the flag together, so isEmpty matches what is on screen.
         */
        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }
    }
}
