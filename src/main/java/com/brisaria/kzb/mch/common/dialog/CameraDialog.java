/*
 * Bottom popup with up to four action rows plus a close row, each wired to a caller-supplied
 * listener. The constructor inflates the layout, binds the fields through ButterKnife, sets the
 * popup behaviour and attaches click handlers; setType then hides or shows the action rows. Taps
 * on the action rows only forward to the listener and leave the popup open, so the listener
 * decides when to dismiss. Visibility set by setType persists until the next call.
 */
package com.brisaria.kzb.mch.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaria.kzb.mch.R;

/**
 * Popup offering OCR, album, camera and preview actions; setType picks which ones show.
 */
public class CameraDialog extends PopupWindow {


    @BindView(R.id.ocr)
    TextView ocr;

    @BindView(R.id.album)
    TextView album;

    @BindView(R.id.camera)
    TextView camera;

    @BindView(R.id.close)
    TextView close;

    @BindView(R.id.phone)
    TextView preview;

    /**
     * Callbacks for the four action rows; the close row has no callback.
     */
    public interface OnClickListener {
        void ocrOnClick();

        void albumOnClick();

        void cameraOnClick();

        void previewOnClick();
    }

    /**
     * Each letter marks a shown row: S is OCR, T is camera, A is album and C is preview, so TYPE_TA
     * shows camera and album.
     */
    public enum Type {
        TYPE_STAC,TYPE_TAC,TYPE_TC,TYPE_C,TYPE_STA,TYPE_TA,TYPE_T,TYPE_SAC,TYPE_SA;
    }

    /**
     * Both arguments are required: context inflates the layout, and onClickListener receives every
     * row tap except close.
     */
    public CameraDialog(Context context, CameraDialog.OnClickListener onClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera, null);
        // Binding must come before any use of ocr, album, camera, close or preview below, because
        // those fields are null until it runs.
        ButterKnife.bind(this, view);
        setContentView(view);
        //设置SelectPicPopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体外部可点击
        setOutsideTouchable(true);
        //设置SelectPicPopupWindow弹出窗体可获取焦点
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.take_photo_anim);
        // Zero alpha makes the popup's own background fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup, and returning false still lets the popup
                // handle every event as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });

        //OCR 拍摄
        ocr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickListener is captured from the constructor without a null check, so a null
                // listener throws on the first tap of an action row.
                onClickListener.ocrOnClick();
            }
        });

        //从相册中选择
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.albumOnClick();
            }
        });

        //拍照
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.cameraOnClick();
            }
        });

        //取消
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without notifying the listener.
                CameraDialog.this.dismiss();
            }
        });

        //查看图片
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview field is bound to the view with id phone, so that is the row this
                // handler serves.
                onClickListener.previewOnClick();
            }
        });

    }


    /**
     * Every case sets all four rows, so the result does not depend on earlier calls; for example,
     * TYPE_SAC shows OCR, album and preview and hides camera. A null type throws
     * NullPointerException at the switch. The close row is never touched and keeps its layout
     * visibility.
     */
    public void setType(CameraDialog.Type type) {
        switch (type) {
            case TYPE_STAC:
                ocr.setVisibility(View.VISIBLE);
                camera.setVisibility(View.VISIBLE);
                album.setVisibility(View.VISIBLE);
                preview.setVisibility(View.VISIBLE);
                break;
            case TYPE_TAC:
                ocr.setVisibility(View.GONE);
                camera.setVisibility(View.VISIBLE);
                album.setVisibility(View.VISIBLE);
                preview.setVisibility(View.VISIBLE);
                break;
            case TYPE_TC:
                ocr.setVisibility(View.GONE);
                camera.setVisibility(View.VISIBLE);
                album.setVisibility(View.GONE);
                preview.setVisibility(View.VISIBLE);
                break;
            case TYPE_C:
                ocr.setVisibility(View.GONE);
                camera.setVisibility(View.GONE);
                album.setVisibility(View.GONE);
                preview.setVisibility(View.VISIBLE);
                break;
            case TYPE_STA:
                ocr.setVisibility(View.VISIBLE);
                camera.setVisibility(View.VISIBLE);
                album.setVisibility(View.VISIBLE);
                preview.setVisibility(View.GONE);
                break;
            case TYPE_TA:
                ocr.setVisibility(View.GONE);
                camera.setVisibility(View.VISIBLE);
                album.setVisibility(View.VISIBLE);
                preview.setVisibility(View.GONE);
                break;
            case TYPE_T:
                ocr.setVisibility(View.GONE);
                camera.setVisibility(View.VISIBLE);
                album.setVisibility(View.GONE);
                preview.setVisibility(View.GONE);
                break;
            case TYPE_SAC:
                ocr.setVisibility(View.VISIBLE);
                camera.setVisibility(View.GONE);
                album.setVisibility(View.VISIBLE);
                preview.setVisibility(View.VISIBLE);
                break;
            case TYPE_SA:
                ocr.setVisibility(View.VISIBLE);
                camera.setVisibility(View.GONE);
                album.setVisibility(View.VISIBLE);
                preview.setVisibility(View.GONE);
                break;
            default:
                ocr.setVisibility(View.GONE);
                camera.setVisibility(View.VISIBLE);
                album.setVisibility(View.VISIBLE);
                preview.setVisibility(View.GONE);
                break;
        }
    }
}
