/*
 * Shows the user's one-to-one chats in a pull-to-refresh list and keeps them current. The
 * presenter fetches conversations, and getConversationsSuccess keeps the C2C ones, sets group
 * peers aside in groupList, then asks the presenter for profiles. getUserProfilesSuccess fills in
 * names and avatars and puts the list back on screen. updateMessage, removeConversation and
 * refresh edit the shared conversationList in place, re-sort it and notify the adapter, which was
 * built on that same list object. Reloads run on resume, on becoming visible after onStart, on
 * pull-down, when a deletion empties the list, and on the RELOGIN_ILIVE event.
 */
package com.obtania.f2.message.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obtania.f2.BaseFragment;
import com.obtania.f2.R;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.message.adapters.ConversationAdapter;
import com.obtania.f2.message.model.Conversation;
import com.obtania.f2.message.model.MessageFactory;
import com.obtania.f2.message.model.NormalConversation;
import com.obtania.f2.message.presenter.ConversationPresenter;
import com.obtania.f2.message.utils.PushUtil;
import com.obtania.f2.message.viewfeatures.ConversationView;
import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment implements ConversationView {

	private View view;
	private RecyclerView recyclerView;
	private ConversationPresenter presenter;
	private ConversationAdapter adapter;
	private List<Conversation> conversationList = new ArrayList<>();
	private List<String> groupList;
	public SmartRefreshLayout refreshLayout;
	public View emptyLayout;

	private Boolean isStarted = false;
	private Boolean isVisible = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated only once and kept across onCreateView calls, so the adapter,
		// presenter and listeners set up here survive a detach and reattach; later calls only
		// renotify the adapter and re-check EventBus registration.
		if (null == view) {
			view = inflater.inflate(R.layout.fragment_conversation, container, false);
			//初始化会话列表
			recyclerView = view.findViewById(R.id.list);
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			// The adapter receives conversationList itself, which every method here changes in
			// place (clear, add, remove, sort) and never reassigns, so notifyDataSetChanged sees
			// each change.
			adapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversationList);
			recyclerView.setAdapter(adapter);
			//设置item点击
			adapter.setOnItemClickLitener((itemView, position) -> conversationList.get(position).navToDetail(getActivity()));
			//设置item删除
			adapter.setMenuClickLitener(position -> {
				// The cast holds because getConversationsSuccess and updateMessage only ever add
				// NormalConversation instances.
				NormalConversation conversation = (NormalConversation) conversationList.get(position);
				if (presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
					conversationList.remove(conversation);
					// When the last row goes, the code reloads through the presenter instead of
					// notifying, so an empty result reaches showNodataLayout by the usual load
					// path.
					if (conversationList.size() <= 0) {
						presenter.getConversation();
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			});
			presenter = new ConversationPresenter(this);
			refreshLayout = view.findViewById(R.id.refreshLayout);
			ClassicsHeader header = new ClassicsHeader(getContext());
			try{
				// Reaches into the header's private last-update TextView by reflection to recolor
				// it; if the field is absent, the exception is logged and the header keeps its
				// default color.
				Field field = header.getClass().getDeclaredField("mLastUpdateText");
				field.setAccessible(true);
				((TextView)field.get(header)).setTextColor(0xff666666);
			}catch (Exception e){
				e.printStackTrace();
			}
			refreshLayout.setRefreshHeader(header);
			refreshLayout.setOnRefreshListener(refreshlayout -> {
				presenter.getConversation();
			});
		}
		adapter.notifyDataSetChanged();
		// 视图可能被重新创建，避免重复注册
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		//重新加载会话列表
		presenter.getConversation();
		PushUtil.getInstance().reset();
	}

	@Override
	public void onStart() {
		super.onStart();
		isStarted = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView; the presenter is stopped here as well.
		EventBus.getDefault().unregister(this);
		presenter.stop();
	}

	public void changeToMessageFragment() {
		presenter.getConversation();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		// onStart only runs after onCreateView has created the presenter, so isStarted keeps an
		// early visibility hint from calling it too soon.
		if (isVisible && isStarted) {
			presenter.getConversation();
		}
	}

	@Override
	public void getConversationsSuccess(List<TIMConversation> TIMConversationList) {
		conversationList.clear();
		// groupList is rebuilt on each load; group conversations are recorded by peer only and
		// never shown as rows.
		groupList = new ArrayList<>();
		if (null != TIMConversationList && TIMConversationList.size() > 0) {
			for (TIMConversation item : TIMConversationList) {
				switch (item.getType()) {
					case C2C:
						conversationList.add(new NormalConversation(item));
						break;
					case Group:
						groupList.add(item.getPeer());
						break;
					default:
						break;
				}
			}
			//读取用户信息，即userIDs转化成用户头像和用户昵称
			List<String> userIDs = new ArrayList<>();
			for (Conversation conversation : conversationList) {
				userIDs.add(conversation.getIdentify());
			}
			// Profiles are requested only for C2C identifiers; the recycler is put back as the
			// refresh content only when they arrive.
			presenter.getUserProfilesWithConversations(userIDs, TIMConversationList);
		} else {
			// Reached when the list is null or empty; the pull-down animation is stopped there
			// too.
			showNodataLayout();
		}
	}

	private void showNodataLayout() {
		// 显示无数据页面
		if (emptyLayout == null) {
			// Inflated lazily once and reused; setRefreshContent swaps it in place of the recycler
			// until getUserProfilesSuccess swaps back.
			emptyLayout = View.inflate(getContext(), R.layout.empty_conversation, null);
		}
		refreshLayout.finishRefresh();
		refreshLayout.setRefreshContent(emptyLayout);
	}


	@Override
	public void getConversationsFailure(String errorMessage) {
		refreshLayout.finishRefresh();
		if (getContext() instanceof MainActivity) {
			((MainActivity) getContext()).showToast("网络错误");
		}
		showNodataLayout();

	}

	@Override
	public void getUserProfilesSuccess(List<TIMUserProfile> timUserProfiles) {
		//结束下拉刷新功能和重新显示正常布局视图
		refreshLayout.finishRefresh();
		refreshLayout.setRefreshContent(recyclerView);

		if (conversationList != null && conversationList.size() > 0) {
			// Each profile is compared with every conversation, so the cost is profiles ×
			// conversations; an empty identifier on either side never matches.
			for (int i = 0; i < timUserProfiles.size(); i++) {
				String identifier = timUserProfiles.get(i).getIdentifier();
				for (int j = 0; j < conversationList.size(); j++) {
					String identify = conversationList.get(j).getIdentify();
					if (!TextUtils.isEmpty(identifier) && !TextUtils.isEmpty(identify)) {
						if (identify.equals(identifier)) {
							conversationList.get(j).setName(timUserProfiles.get(i).getNickName());
							conversationList.get(j).setFaceUrl(timUserProfiles.get(i).getFaceUrl());
						}
					}
				}
			}
		}
	}

	@Override
	public void getUserProfilesFailure(String errorMessage) {
		refreshLayout.finishRefresh();
		if (getContext() instanceof MainActivity) {
			((MainActivity) getContext()).showToast("网络错误");
		}
		showNodataLayout();
	}

	@Override
	public void updateMessage(TIMMessage lastMsg,TIMMessage last2Msg,int msgNum) {
		// With no last message there is nothing to place, so the rows are only redrawn.
		if (lastMsg == null) {
			adapter.notifyDataSetChanged();
			return;
		}

		// This new instance serves first as a lookup key through equals; if a matching entry
		// exists, that instance, with its name and avatar, is taken out and reused, otherwise the
		// new one is added.
		NormalConversation conversation = new NormalConversation(lastMsg.getConversation());
		//查询会话是否已经存在，存在的话用原有的实例，否则添加

		Iterator<Conversation> iterator = conversationList.iterator();
		while (iterator.hasNext()) {
			Conversation c = iterator.next();
			if (conversation.equals(c)) {
				conversation = (NormalConversation) c;
				iterator.remove();
				break;
			}
		}
		conversation.setLastMessage(MessageFactory.getMessage(lastMsg));
		if (last2Msg!=null){
			conversation.setLast2Message(MessageFactory.getMessage(last2Msg));
		}
		// Appended at the end; refresh then sorts by Conversation's natural order, which decides
		// its final row.
		conversationList.add(conversation);

		refresh();
	}

	@Override
	public void refresh() {
		Collections.sort(conversationList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void removeConversation(String identify) {
		Iterator<Conversation> iterator = conversationList.iterator();
		while (iterator.hasNext()) {
			Conversation conversation = iterator.next();
			// Stops at the first match; entries with a null identifier are skipped.
			if (conversation.getIdentify() != null && conversation.getIdentify().equals(identify)) {
				iterator.remove();
				adapter.notifyDataSetChanged();
				return;
			}
		}
	}

	@Override
	public void refreshConversations() {
		Collections.sort(conversationList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Takes every entry whose identifier is "10000" out of the list, keeps the last one found, and
	 * inserts it at index 0.
	 */
	private void stickHelpData() {
		Iterator<Conversation> iterator = conversationList.iterator();
		Conversation helpData = null;
		while (iterator.hasNext()) {
			Conversation item = iterator.next();
			if (item.getIdentify() != null && item.getIdentify().equals("10000")) {
				iterator.remove();
				helpData = item;
			}
		}
		if (null != conversationList) {
			conversationList.add(0, helpData);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AppEvent event) {
		// Only RELOGIN_ILIVE triggers a reload; other event types are ignored.
		switch (event.getMsgType()) {
			case RELOGIN_ILIVE: {
				presenter.getConversation();
			}
			break;
		}
	}
}
