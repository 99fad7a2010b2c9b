/*
 * Shows merchant audit records as cards, picking one of four layouts by each record's item type
 * and filling it in the matching bind method. onBindItemHolder reads the record at the position
 * and dispatches on its type. Each bind method sets name, code and creation time, gives the card
 * containers the same rounded shadow, and adds a long press that copies the merchant code.
 * Switching merchant, binding a merchant and binding a terminal are handed to the host through
 * OnClickListener, so the host must call setOnClickListener before any of those buttons is tapped.
 * Approved records compare their merchant number with the stored BaseInfo to decide whether an
 * action runs directly or first offers a switch through SwitchMchDialog.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.BaseMultiAdapter;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.Utils;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.Audit;
import com.brisaria.kzb.mch.home.view.dialog.SwitchMchDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MerchantAdapter extends BaseMultiAdapter<Audit> {
  /**
   * Receives the switch, bind-merchant and bind-terminal actions. It is read only inside click
   * handlers, so it has to be set before the first tap, not before binding.
   */
  private OnClickListener onClickListener;
  /**
   * Holds the constructor's context and is used only for the copy toasts in long-press handlers;
   * other toasts, the dialogs and the dp conversion use the inherited mContext.
   */
  private Context context;

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  /**
   * Registers one layout per audit state so the base adapter inflates the right view for each
   * record's item type; a type outside these four has no registered layout.
   */
  public MerchantAdapter(Context context) {
    super(context);
    this.context = context;
    addItemType(Audit.ING, R.layout.item_ing_merchant);
    addItemType(Audit.SUCCESS, R.layout.item_success_merchant);
    addItemType(Audit.FAIL, R.layout.item_fail_merchant);
    addItemType(Audit.UNBIND, R.layout.item_unbind_merchant);
  }

  /**
   * The record's item type must be one of the four registered in the constructor; any other type
   * matches no case and leaves the holder unbound.
   */
  @Override
  public void onBindItemHolder(SuperViewHolder holder, int position) {
    Audit item = getDataList().get(position);
    switch (item.getItemType()) {
      case Audit.ING:
        bindIngItem(holder, item);
        break;
      case Audit.SUCCESS:
        bindSuccessItem(holder, item);
        break;
      case Audit.FAIL:
        bindFailItem(holder, item);
        break;
      case Audit.UNBIND:
        bindUnbindItem(holder, item);
        break;
    }
  }

  /**
   * Binds a record still under review: the card shows name, code and creation time, a tap only
   * shows a wait toast, and a long press copies the merchant code.
   */
  private void bindIngItem(SuperViewHolder holder, Audit item) {
    TextView mchName = holder.getView(R.id.item_mch_name);
    TextView mchNum = holder.getView(R.id.item_mch_num);
    TextView mchTime = holder.getView(R.id.item_mch_time);
    QMUILinearLayout ql = holder.getView(R.id.item_merchant_ql);
    //圆角、阴影高度、阴影透明度
    ql.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );
    mchName.setText(item.getMchName());
    mchNum.setText(item.getMchCode());
    // DateFormat.format accepts a Date or a Number of epoch milliseconds, so getCreTime must
    // return one of these or the bind throws IllegalArgumentException.
    mchTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(item.getCreTime()));
    ql.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            PromptToast.makeText(mContext, "资料加急审核中，请耐心等待！", true).show();
          }
        }
    );
    // Returning true consumes the long press, so the card's tap handler does not also fire; the
    // toast shows only when Utils.copy reports success.
    ql.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (
            Utils.copy(
                item.getMchCode()
            )
        ) {
          PromptToast.makeText(context, "商户号已复制", true).show();
        }
        return true;
      }
    });
  }

  /**
   * Binds an approved merchant: five shadowed sections, the WeChat and Alipay audit states,
   * terminal count, card certification, and actions that depend on whether this record is the
   * merchant now in use.
   */
  private void bindSuccessItem(SuperViewHolder holder, final Audit item) {
    TextView mchName = holder.getView(R.id.item_mch_name);
    TextView mchNum = holder.getView(R.id.item_mch_num);
    TextView terminalSee = holder.getView(R.id.mch_terminal_see);
    TextView mchTime = holder.getView(R.id.item_mch_time);
    TextView mchUseBtn = holder.getView(R.id.merchant_use_btn);
    QMUILinearLayout ql1 = holder.getView(R.id.item_merchant_ql1);
    TextView mchTerminalNum = holder.getView(R.id.mch_terminal_num);
    QMUILinearLayout ql2 = holder.getView(R.id.item_merchant_ql2);
    TextView mchCardStatus = holder.getView(R.id.mch_card_status);
    QMUILinearLayout ql3 = holder.getView(R.id.item_merchant_ql3);
    TextView merchantWechatAuditStatus = holder.getView(R.id.merchant_wechat_audit_status);
    ImageView merchantWechatAuditStatusIv = holder.getView(R.id.merchant_wechat_audit_status_iv);
    LinearLayout merchantWechatAuditStatusLl = holder.getView(R.id.merchant_wechat_audit_status_ll);
    QMUILinearLayout ql4 = holder.getView(R.id.item_merchant_ql4);
    TextView merchantAlipayAuditStatus = holder.getView(R.id.merchant_alipay_audit_status);
    ImageView merchantAlipayAuditStatusIv = holder.getView(R.id.merchant_alipay_audit_status_iv);
    LinearLayout merchantAlipayAuditStatusLl = holder.getView(R.id.merchant_alipay_audit_status_ll);
    QMUILinearLayout ql5 = holder.getView(R.id.item_merchant_ql5);
    LinearLayout merchantIsAb = holder.getView(R.id.merchant_is_ab);
    TextView mchTerminalBind = holder.getView(R.id.mch_terminal_bind);
    TextView mchCardAdd = holder.getView(R.id.mch_card_add);

    //圆角、阴影高度、阴影透明度
    ql1.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );
    ql2.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );
    ql3.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );
    ql4.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );
    ql5.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );

    // WeChat and Alipay use the same mapping. "S" gives approved text, unselected and disabled.
    // "F" gives failed text, selected and enabled, the only enabled case. "ING" gives in-review
    // text, selected and disabled. Any other value shows unknown text with the same flags as
    // "ING"; because equals is called on the literal, a null status takes that branch instead of
    // throwing.
    String wechatState = item.getWechatStatus();
    String alipayState = item.getAlipayStatus();
    if (
        "S".equals(
            wechatState)
    ) {
      merchantWechatAuditStatus.setText("审核通过");
      merchantWechatAuditStatus.setSelected(false);
      merchantWechatAuditStatus.setEnabled(false);
    } else if (
        "F".equals(
            wechatState)
    ) {
      merchantWechatAuditStatus.setText("审核失败");
      merchantWechatAuditStatus.setSelected(true);
      merchantWechatAuditStatus.setEnabled(true);
    } else if (
        "ING".equals(
            wechatState)
    ) {
      merchantWechatAuditStatus.setText("审核中");
      merchantWechatAuditStatus.setSelected(true);
      merchantWechatAuditStatus.setEnabled(false);
    } else {
      merchantWechatAuditStatus.setText("未知");
      merchantWechatAuditStatus.setSelected(true);
      merchantWechatAuditStatus.setEnabled(false);
    }
    if (
        "S".equals(
            alipayState)
    ) {
      merchantAlipayAuditStatus.setText("审核通过");
      merchantAlipayAuditStatus.setSelected(false);
      merchantAlipayAuditStatus.setEnabled(false);
    } else if (
        "F".equals(
            alipayState)
    ) {
      merchantAlipayAuditStatus.setText("审核失败");
      merchantAlipayAuditStatus.setSelected(true);
      merchantAlipayAuditStatus.setEnabled(true);
    } else if (
        "ING".equals(
            alipayState)
    ) {
      merchantAlipayAuditStatus.setText("审核中");
      merchantAlipayAuditStatus.setSelected(true);
      merchantAlipayAuditStatus.setEnabled(false);
    } else {
      merchantAlipayAuditStatus.setText("未知");
      merchantAlipayAuditStatus.setSelected(true);
      merchantAlipayAuditStatus.setEnabled(false);
    }

    mchName.setText(item.getMchName());
    mchNum.setText(item.getMchCode());
    mchTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(item.getCreTime()));

    // Loads the stored BaseInfo of the merchant in use; a record counts as current only when its
    // mchNo is non-null and equals that stored mchNo, so a record with a null mchNo is never
    // current.
    BaseInfo base = ObjectUtils.getObject(new BaseInfo());
    boolean isNow = item.getMchNo() != null && item.getMchNo().equals(base.getMchNo());

    // Example: a bind count of 3 shows "3台", selects the count and shows the view-terminals link;
    // a count of 0 shows the unconfirmed text and hides the link.
    boolean hasTerminal = item.getBindDeviceCount() > 0;
    // Only an exact "S" counts as certified; null or any other value shows the uncertified text.
    boolean isCarded = "S".equals(
        item.getCreditCardCertification());

    // For the current merchant the button reads in-use and is disabled, so a tap on it reaches
    // SwitchMch only for other merchants.
    if (isNow) {
      mchUseBtn.setSelected(true);
      mchUseBtn.setText("使用中");
      mchUseBtn.setEnabled(false);
    } else {
      mchUseBtn.setSelected(false);
      mchUseBtn.setText("切换商户");
      mchUseBtn.setEnabled(true);
    }

    if (hasTerminal) {
      mchTerminalNum.setText(item.getBindDeviceCount() + "台");
      mchTerminalNum.setSelected(true);
      terminalSee.setVisibility(View.VISIBLE);
    } else {
      mchTerminalNum.setText("未确认绑定");
      mchTerminalNum.setSelected(false);
      terminalSee.setVisibility(View.GONE);
    }

    if (isCarded) {
      mchCardStatus.setText("已认证");
      mchCardStatus.setSelected(true);
    } else {
      mchCardStatus.setText("未认证");
      mchCardStatus.setSelected(false);
    }

    mchUseBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickListener.SwitchMch(
            item.getMchNo());
      }
    });
    // isNow and hasTerminal are captured when the row is bound. For the current merchant the host
    // gets BindTerminal with whether terminals already exist; for any other merchant
    // SwitchMchDialog opens, and its Switch callback passes this record's mchNo to SwitchMch.
    mchTerminalBind.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isNow) {
          onClickListener.BindTerminal(hasTerminal);
        } else {
          new SwitchMchDialog(
              mContext, R.style.dialog,
              new SwitchMchDialog.OnCloseListener() {
                @Override
                public void Switch() {
                  onClickListener.SwitchMch(
                      item.getMchNo());
                }
              }
          ).show();
        }
      }
    });
    // Opens the card certification page only for the current merchant; any other merchant gets the
    // same switch dialog path as terminal binding.
    mchCardAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isNow) {
          ARouter.getInstance().build("/kzb/mch/authcard")
              .navigation();
        } else {
          new SwitchMchDialog(
              mContext, R.style.dialog,
              new SwitchMchDialog.OnCloseListener() {
                @Override
                public void Switch() {
                  onClickListener.SwitchMch(
                      item.getMchNo());
                }
              }
          ).show();
        }
      }
    });
    ql1.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (
            Utils.copy(
                item.getMchCode()
            )
        ) {
          PromptToast.makeText(context, "商户号已复制", true).show();
        }
        return true;
      }
    });
    // Shown only when hasTerminal was true at bind time; unless this record is the current
    // merchant, it offers a switch instead of opening the terminal list.
    terminalSee.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isNow) {
          ARouter.getInstance().build("/kzb/mch/terminal")
              .navigation();
        } else {
          new SwitchMchDialog(
              mContext, R.style.dialog,
              new SwitchMchDialog.OnCloseListener() {
                @Override
                public void Switch() {
                  onClickListener.SwitchMch(
                      item.getMchNo());
                }
              }
          ).show();
        }
      }
    });
  }

  /**
   * Binds a failed audit: a tap on the card opens the audit-failure page and passes this record's
   * mchNo as the "mchNo" extra.
   */
  private void bindFailItem(SuperViewHolder holder, final Audit item) {
    TextView mchName = holder.getView(R.id.item_mch_name);
    TextView mchNum = holder.getView(R.id.item_mch_num);
    TextView mchTime = holder.getView(R.id.item_mch_time);
    QMUILinearLayout ql = holder.getView(R.id.item_merchant_ql);
    //圆角、阴影高度、阴影透明度
    ql.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );
    mchName.setText(item.getMchName());
    mchNum.setText(item.getMchCode());
    mchTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(item.getCreTime()));
    ql.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ARouter.getInstance().build("/kzb/mch/auditfail")
                .withString("mchNo", item.getMchNo())
                .navigation();
          }
        }
    );
    ql.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {

        if (
            Utils.copy(
                item.getMchCode()
            )
        ) {
          PromptToast.makeText(context, "商户号已复制", true).show();
        }
        return true;
      }
    });
  }

  /**
   * Binds a merchant not yet bound: the bind button passes the record's mchNo to BindMch, and a
   * long press on the card copies the merchant code.
   */
  private void bindUnbindItem(SuperViewHolder holder, final Audit item) {
    TextView mchName = holder.getView(R.id.item_mch_name);
    TextView mchNum = holder.getView(R.id.item_mch_num);
    TextView mchTime = holder.getView(R.id.item_mch_time);
    QMUILinearLayout ql = holder.getView(R.id.item_merchant_ql);
    TextView merchantMchBind = holder.getView(R.id.merchant_bind_btn);

    //圆角、阴影高度、阴影透明度
    ql.setRadiusAndShadow(
        QMUIDisplayHelper.dp2px(mContext, 5),
        QMUIDisplayHelper.dp2px(mContext, 2),
        0.15f
    );
    mchName.setText(item.getMchName());
    mchNum.setText(item.getMchCode());
    mchTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(item.getCreTime()));
    merchantMchBind.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickListener.BindMch(item.getMchNo());
      }
    });

    ql.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {

        if (
            Utils.copy(
                item.getMchCode()
            )
        ) {
          PromptToast.makeText(context, "商户号已复制", true).show();
        }
        return true;
      }
    });
  }

  /**
   * Implemented by the host: SwitchMch gets the merchant number to switch to, BindMch the merchant
   * number to bind, and BindTerminal whether the current merchant already has bound terminals.
   */
  public interface OnClickListener {
    void SwitchMch(String mchNo);

    void BindMch(String mchNo);

    void BindTerminal(boolean hasTerminal);
  }

}
