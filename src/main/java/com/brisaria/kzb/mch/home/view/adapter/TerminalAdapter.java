/*
 * Lists terminals in one layout, showing each device's serial and terminal number next to the
 * merchant name and code from the stored BaseInfo. A tap opens the detail page for that device,
 * and a long press copies its serial.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.ListBaseAdapter;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.Utils;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.Terminal;

public class TerminalAdapter extends ListBaseAdapter<Terminal> {
  /**
   * Constructor context, used only for the copy toast.
   */
  private Context context;

  public TerminalAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public void onBindItemHolder(SuperViewHolder holder, int position) {
    TextView terminalSN = holder.getView(R.id.item_terminal_sn);
    TextView terminalTid = holder.getView(R.id.item_terminal_tid);
    TextView terminalStatus = holder.getView(R.id.item_terminal_status);
    TextView terminalMchName = holder.getView(R.id.item_terminal_mch_name);
    TextView terminalMchId = holder.getView(R.id.item_terminal_mch_id);
    final Terminal item = getDataList().get(position);
    terminalSN.setText(item.getDeviceSn());
    terminalTid.setText(item.getTerminalNo());

    // Read again for each row. All rows show the same merchant, taken from the stored BaseInfo
    // rather than from the terminal record.
    BaseInfo base = ObjectUtils.getObject(new BaseInfo());
    terminalMchName.setText(base.getMchName());
    terminalMchId.setText(base.getMchCode());

    String status = item.getActivateStatus();

    // "1" (unbound) and "2" (inactive) leave the view unselected; only "3" (activated) selects it.
    // Any other value changes neither text nor selection.
    if ("1".equals(status)) {
      terminalStatus.setSelected(false);
      terminalStatus.setText("未绑定");
    } else if ("2".equals(status)
    ) {
      terminalStatus.setSelected(false);
      terminalStatus.setText("未激活");
    } else if ("3".equals(status)
    ) {
      terminalStatus.setSelected(true);
      terminalStatus.setText("已激活");
    }

    // Passes the device id as the int extra "tid" to the terminal detail route.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance().build("/kzb/mch/terminaldetail")
            .withInt("tid", item.getDeviceId())
            .navigation();
      }
    });

    // Returning true consumes the long press, so the tap does not also open the detail page; the
    // toast appears only when the copy succeeds.
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (Utils.copy(item.getDeviceSn())) {
          PromptToast.makeText(context, "机身号已复制", true).show();
        }
        return true;
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_terminal;
  }
}
