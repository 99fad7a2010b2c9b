/*
 * Shows notices in a list and marks the ones the user has already opened. The opened set is a list
 * of notice ids that ObjectUtils stores under the key "noticeId". Each bind reloads that list to
 * decide whether the unread marker shows. Tapping a row navigates to the notice detail route; once
 * the route is found, the notice is recorded as seen and the list is saved back.
 */
package com.brisaria.kzb.mch.mine.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.ListBaseAdapter;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MassageAdapter extends ListBaseAdapter<Notice> {

	/**
	 * Holds Notice objects that carry only their id. Each bind replaces it with the stored copy,
	 * so a click callback works with whichever list was loaded last.
	 */
	private List<Notice> seenNotices = new ArrayList<>();
	private Context context;
	public MassageAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_massage;
	}

	@Override
	public void onBindItemHolder(SuperViewHolder holder, int position) {
		TextView type = holder.getView(R.id.item_massage_type);
		TextView time = holder.getView(R.id.item_massage_time);
		TextView massage = holder.getView(R.id.item_massage_msg);
		View see = holder.getView(R.id.item_massage_see);
		final Notice notice = getDataList().get(position);
		time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(notice.getCreTime()));
		type.setText(notice.getTitle());
		massage.setText(notice.getContent());
		//@ 消息状态
		seenNotices = ObjectUtils.getListObject(new Notice(), "noticeId");
		if (seenNotices==null){
			seenNotices = new ArrayList<>();
		}
		// The marker is hidden when the row's id is in the list and shown otherwise. For example,
		// with stored ids 7 then 3, notice 3 is first set visible at 7 and then hidden at 3, while
		// notice 5 stays visible.
		if (seenNotices.size()>0){
			for (Notice item : seenNotices) {
				if (item.getNoticeId() == notice.getNoticeId()){
					see.setVisibility(View.INVISIBLE);
					break;
				}else {
					see.setVisibility(View.VISIBLE);
				}
			}
		}else {
			see.setVisibility(View.VISIBLE);
		}
		holder.itemView.setOnClickListener(v -> {
			ARouter.getInstance().build("/kzb/mch/massagedetail").withSerializable("notice",notice).navigation(context, new NavigationCallback() {
				@Override
				public void onFound(Postcard postcard) {
					// Runs only when the route resolves, so the notice counts as seen even if the
					// detail screen later fails to open. An id already in the list is not added
					// again.
					boolean alreadySeen = false;
					for (Notice item : seenNotices) {
						if (item.getNoticeId() == notice.getNoticeId()){
							alreadySeen = true;
							break;
						}
					}
					if (!alreadySeen){
						Notice seenNotice = new Notice();
						seenNotice.setNoticeId(notice.getNoticeId());
						seenNotices.add(0,seenNotice);
						// New ids go to the front, and the list is cut back once it passes 100
						// entries. With 101 entries it keeps indices 0 to 98, which is 99 ids.
						if (seenNotices.size()>100){
							seenNotices = new ArrayList<>(seenNotices.subList(0,99));
						}
						// A failed save is only logged, so the marker can show again on the next
						// bind, which reloads the stored list.
						try {
							ObjectUtils.saveObject(seenNotices,"noticeId");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onLost(Postcard postcard) {

				}

				@Override
				public void onArrival(Postcard postcard) {

				}

				@Override
				public void onInterrupt(Postcard postcard) {

				}
			});
		});
	}
}
