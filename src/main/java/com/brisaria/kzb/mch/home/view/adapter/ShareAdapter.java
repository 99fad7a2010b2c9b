/*
 * Lists shared merchant sign-ups in one layout, each row showing a fixed label, the mobile number
 * and a three-step NodeProgressBar. onBindItemHolder takes the row's record and passes its
 * progress code to initNodeProgressBar, which builds new nodes and sets them on the bar on every
 * bind.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.ListBaseAdapter;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;
import com.brisaria.kzb.mch.common.widget.nodep.NodeProgressBar;
import com.brisaria.kzb.mch.home.model.bean.ShareProgress;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends ListBaseAdapter<ShareProgress> {

  public ShareAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindItemHolder(SuperViewHolder holder, int position) {
    TextView shareNewName = holder.getView(R.id.share_new_name);
    TextView shareNewPhone = holder.getView(R.id.share_new_phone);
    NodeProgressBar nodeProgressBar = holder.getView(R.id.share_node_progress_bar);
    ShareProgress item = getDataList().get(position);
    shareNewName.setText("商户");
    shareNewPhone.setText(item.getMobile());
    initNodeProgressBar(nodeProgressBar, item.getUserProgress());
  }

  private void initNodeProgressBar(NodeProgressBar mNodeProgressBar, String progress) {
    List<NodeProgressBar.Node> nodes = new ArrayList<>();
    NodeProgressBar.Node nodeOne = new NodeProgressBar.Node();
    nodeOne.bottomTxt = "注册成功";
    nodes.add(nodeOne);
    NodeProgressBar.Node nodeTwo = new NodeProgressBar.Node();
    nodeTwo.bottomTxt = "进件成功";
    nodes.add(nodeTwo);
    NodeProgressBar.Node nodeThree = new NodeProgressBar.Node();
    nodeThree.bottomTxt = "激活设备";
    nodes.add(nodeThree);

    if ("1".equals(progress)) {
      nodeOne.nodeState = 2;
      nodeOne.nodeAfterLineState = 1;

      nodeTwo.nodeState = 4;
      nodeTwo.nodeAfterLineState = 1;

      nodeThree.nodeState = 4;
    } else if ("2".equals(progress)) {
      nodeOne.nodeState = 2;
      nodeOne.nodeAfterLineState = 0;

      nodeTwo.nodeState = 2;
      nodeTwo.nodeAfterLineState = 1;

      nodeThree.nodeState = 4;
    } else if ("3".equals(progress)) {
      nodeOne.nodeState = 2;
      nodeOne.nodeAfterLineState = 0;

      nodeTwo.nodeState = 2;
      nodeTwo.nodeAfterLineState = 0;

      nodeThree.nodeState = 2;
    } else {
      nodeOne.nodeState = 4;
      nodeOne.nodeAfterLineState = 1;

      nodeTwo.nodeState = 4;
      nodeTwo.nodeAfterLineState = 1;

      nodeThree.nodeState = 4;
    }
    mNodeProgressBar.setNodeList(nodes);
  }

  /**
   * The single row layout for every item, since this adapter has no view types.
   */
  @Override
  public int getLayoutId() {
    return R.layout.item_share_award;
  }
}
