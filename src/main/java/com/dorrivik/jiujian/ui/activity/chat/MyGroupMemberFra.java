/*
 * Lets the user pick several people and then either invite them into a chat group or remove them
 * from it, depending on boolean arguments read at startup. In invite mode the candidates are paged
 * from the app server's friend list, with people already in the group filtered out; in remove mode
 * they are paged from the IM SDK's group member list, using the returned next sequence as the
 * cursor. Both sources feed one select list held by the member adapter, which is mirrored in the
 * horizontal bottom strip and counted on the submit button. Submitting calls the IM SDK first, and
 * only after it succeeds reports the same ids to the server, which on success finishes the host
 * activity with result code 3.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.MyGroupMemberAdapter;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.MyGroupMemberBottoAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyGroupMemberFra extends TitleFragment {

	/**
	 * Master "select all" checkbox; its listener rebuilds the whole selection unless isChange has
	 * been cleared.
	 */
	@BindView(R.id.ckb_main)
	CheckBox ckb_main;
	/**
	 * In invite mode page is a 1-based page number checked against totalPage; in remove mode it
	 * holds the SDK next-sequence cursor, 0 for the first request and -1 once no pages are left.
	 */
	private long page = 0, totalPage = 1;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.tvSubmit)
	TextView tvSubmit;// 完成
	/**
	 * Bottom strip adapter that only displays the current selection passed to it by setList.
	 */
	MyGroupMemberBottoAdapter adapter;
	@BindView(R.id.llNoData)
	LinearLayout llNoData;
	@BindView(R.id.xRecyclerView)
	RecyclerView xRecyclerView;
	boolean isSelectFriends;// 选择好友
	boolean isSelectForCall;// 删除群员
	MyGroupMemberAdapter memberAdapter;
	Unbinder unbinder;
	String groupId;
	@BindView(R.id.fl1)
	FrameLayout fl1;
	GroupInfo groupInfo;
	/**
	 * Filled from the selection on each submit and read again by applyJoinQun or exitQun, so the
	 * server receives the same ids the SDK call used.
	 */
	List<String> idList = new ArrayList<>();
	/**
	 * When false, the next checkbox change event leaves the selection alone; the listener sets it
	 * back to true after every event.
	 */
	boolean isChange = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fra_mygroupmember, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		// Arguments are read without a null check, so the caller must supply them.
		groupId = getArguments().getString("group_id");
		isSelectFriends = getArguments().getBoolean("select_friends", false);
		isSelectForCall = getArguments().getBoolean("isSelectForCall", false);
		// The two mode flags are checked independently; if neither is set, getList loads nothing
		// and submit does nothing.
		if (isSelectFriends) {
			act.titleTv.setText("选择好友");
			tvSubmit.setText("完成（0）");
			tvSubmit.setBackgroundResource(R.drawable.bg_rect_main_10dp);
			tvSubmit.setTextColor(Color.parseColor("#D9EDEA"));
			// Only invite mode reads the group info, because myFriendList uses its member details
			// to drop people already in the group.
			groupInfo = (GroupInfo) getArguments().getSerializable("GroupInfo");
		}
		if (isSelectForCall) {
			act.titleTv.setText("删除群员");
			tvSubmit.setText("删除（0）");
			tvSubmit.setBackgroundResource(R.drawable.bg_rect_ff4f42_10dp);
			tvSubmit.setTextColor(Color.parseColor("#FFFFFF"));
		}
		memberAdapter = new MyGroupMemberAdapter(requireContext());
		xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		xRecyclerView.setAdapter(memberAdapter);

		adapter = new MyGroupMemberBottoAdapter(getContext());
		recycler.setAdapter(adapter);
		recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

		// Load-more in invite mode advances page until it reaches totalPage (page 2 with totalPage
		// 2 stops); in remove mode it reuses the cursor stored by getGroupMemberList.
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				if (isSelectFriends) {
					if (page >= totalPage) {
						refreshLayout.setNoMoreData(true);
						return;
					} else {
						page = page + 1;
					}
				} else {
					// -1 means the member list has no next sequence
					if (page == -1) {
						refreshLayout.setNoMoreData(true);
						return;
					}
				}
				getList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Refresh resets the cursor: 0 is the SDK's first-page value in remove mode, and 1
				// is the first server page in invite mode, which myFriendList treats as replace
				// rather than append.
				if (isSelectForCall) {
					page = 0;
				} else {
					page = 1;
				}
				getList();
				// Re-enables load-more in case an earlier load had marked the end.
				refreshLayout.setNoMoreData(false);
			}
		});

		memberAdapter.setStringLi(new MyGroupMemberAdapter.StringListener() {
			@Override
			public void msg(boolean isCheck, ChatFriendBean bean) {
				if (isCheck) {
					memberAdapter.getSelectList().add(bean);
				} else {
					memberAdapter.getSelectList().remove(bean);
					// Unticking one row while "select all" is on must uncheck the master box
					// without clearing the other selections, so isChange is cleared first.
					if (ckb_main.isChecked()) {
						isChange = false;
						ckb_main.setChecked(false);
					}
				}
				adapter.setList(memberAdapter.getSelectList());
				if (isSelectFriends) {
					tvSubmit.setText("完成（" + memberAdapter.getSelectList().size() + "）");
				}
				if (isSelectForCall) {
					tvSubmit.setText("删除（" + memberAdapter.getSelectList().size() + "）");
				}
			}
		});

		// Starting a refresh runs onRefresh, which performs the first load.
		refreshLayout.autoRefresh();
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty selection stops submission before any SDK call.
				if (memberAdapter.getSelectList().size() <= 0) {
					ToastUtil.show("请选择");
					return;
				}
				idList.clear();
				for (ChatFriendBean bean : memberAdapter.getSelectList()) {
					idList.add(bean.fuid);
				}
				if (isSelectFriends) {
					V2TIMManager.getGroupManager().inviteUserToGroup(groupId, idList,
							new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
								@Override
								public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
									// The server is only told after the IM invite succeeds. On an
									// SDK error its message is shown and the screen stays open.
									applyJoinQun();
								}

								@Override
								public void onError(int code, String desc) {
									ToastUtil.show(desc);
								}
							});
				}
				if (isSelectForCall) {
					// Members are removed with an empty reason; the server is only told after the
					// SDK succeeds.
					V2TIMManager.getGroupManager().kickGroupMember(groupId, idList, "",
							new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
								@Override
								public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
									exitQun();
								}

								@Override
								public void onError(int code, String desc) {
									ToastUtil.show(desc);
								}
							});
				}
			}
		});

		ckb_main.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Selecting all copies only the rows loaded so far, not pages that have not been
				// fetched.
				if (isChange) {
					memberAdapter.getSelectList().clear();
					if (isChecked) {
						memberAdapter.getSelectList().addAll(memberAdapter.getList());
					}
					for (ChatFriendBean bean : memberAdapter.getList()) {
						bean.ischeck = isChecked;
					}
					memberAdapter.notifyDataSetChanged();
					adapter.setList(memberAdapter.getSelectList());
					if (isSelectFriends) {
						tvSubmit.setText("完成（" + memberAdapter.getSelectList().size() + "）");
					}
					if (isSelectForCall) {
						tvSubmit.setText("删除（" + memberAdapter.getSelectList().size() + "）");
					}
				}
				isChange = true;
			}
		});
	}

	private void getList() {
		if (isSelectForCall) {
			getGroupMemberList();// 删除群员
		}
		if (isSelectFriends) {
			myFriendList();// 选择好友
		}
	}

	private void getGroupMemberList() {
		// Requests common members starting at the cursor in page.
		V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_COMMON,
				page, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
					@Override
					public void onError(int code, String desc) {
						refreshLayout.finishLoadMore();
						refreshLayout.finishRefresh();
					}

					@Override
					public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
						refreshLayout.finishLoadMore();
						refreshLayout.finishRefresh();
						List<ChatFriendBean> list = new ArrayList<>();

						for (V2TIMGroupMemberFullInfo memberFullInfo : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
							ChatFriendBean bean = new ChatFriendBean();
							bean.ischeck = false;
							bean.fuid = memberFullInfo.getUserID();
							bean.nickname = memberFullInfo.getNickName();
							bean.icon = memberFullInfo.getFaceUrl();
							list.add(bean);
						}
						// A cursor of 0 marks the first page, so the master box, selection and
						// strip are reset before the list is replaced; later pages are appended.
						if (page == 0) {
							ckb_main.setChecked(false);
							memberAdapter.getSelectList().clear();
							adapter.setList(memberAdapter.getSelectList());
							memberAdapter.setList(list);
						} else {
							memberAdapter.addList(list);
						}
						// The SDK returns 0 when no pages remain, which would look like a
						// first-page request, so it is stored as -1; for example a two-page group
						// goes 0, then some cursor, then -1.
						page = v2TIMGroupMemberInfoResult.getNextSeq();
						if (page == 0) {
							page = -1;
						}
					}
				});
	}

	private void myFriendList() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", userId);
		map.put("type", userType);
		// The page number is sent as a string.
		map.put("nowPage", page + "");
		map.put("title", "");

		mOkHttpHelper.post_json(getContext(), Url.myFriendList, map, new BaseCallback<BaseListBean<ChatFriendBean>>() {

			@Override
			public void onBeforeRequest(Request request) {

			}

			@Override
			public void onFailure(Request request, Exception e) {
				// After a failed load-more the page is stepped back so the next attempt asks for
				// the same page; page 1 is never decremented.
				if (page > 1) {
					page = page - 1;
				}
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
			}

			@Override
			public void onSuccess(Response response, BaseListBean<ChatFriendBean> resultBean) {
				// totalPage changes only when the server sends a non-empty value, which must parse
				// as an integer.
				if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
					totalPage = Integer.parseInt(resultBean.getTotalPage());
				}
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				ArrayList<ChatFriendBean> list = resultBean.getDataList();
				Iterator<ChatFriendBean> iterator = list.iterator();
				// Friends whose id matches a current member's account are removed, so only people
				// outside the group can be invited.
				while (iterator.hasNext()) {
					ChatFriendBean bean = iterator.next();
					for (GroupMemberInfo memberInfo : groupInfo.getMemberDetails()) {
						if (TextUtils.equals(memberInfo.getAccount(), bean.fuid)) {
							iterator.remove();
							break;
						}
					}
				}
				if (page == 1) {
					ckb_main.setChecked(false);
					memberAdapter.getSelectList().clear();
					adapter.setList(memberAdapter.getSelectList());
					memberAdapter.setList(list);
				} else {
					memberAdapter.addList(list);
				}

				// The empty view is chosen from the adapter's total after the merge, not from this
				// page alone.
				if (memberAdapter.getItemCount() == 0) {
					llNoData.setVisibility(View.VISIBLE);
					xRecyclerView.setVisibility(View.GONE);
				} else {
					xRecyclerView.setVisibility(View.VISIBLE);
					llNoData.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(Response response, int errorCode, Exception e) {
				if (page > 1) {
					page = page - 1;
				}
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
			}

			@Override
			public void onResponse(Response response) {

			}
		});
	}

	private void applyJoinQun() {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", userId);
		map.put("type", userType);
		map.put("id", groupId);
		map.put("ids", idList.toArray());

		mOkHttpHelper.post_json(getContext(), Url.applyJoinQun, map, new SpotsCallBack<BaseBean>(getContext()) {

			@Override
			public void onSuccess(Response response, BaseBean result) {
				// A result of "0" counts as success; any other value shows the server's note and
				// leaves the screen open.
				if (TextUtils.equals("0", result.result)) {
					act.setResult(3);
					act.finishSelf();
				} else {
					ToastUtil.show(result.resultNote);
				}
			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}
		});
	}


	private void exitQun() {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", userId);
		map.put("type", userType);
		map.put("id", groupId);
		map.put("ids", idList.toArray());
		// Same request shape as the invite report, sent to the member-removal endpoint.
		mOkHttpHelper.post_json(getContext(), Url.exitQun, map, new SpotsCallBack<BaseBean>(getContext()) {

			@Override
			public void onSuccess(Response response, BaseBean result) {
				if (TextUtils.equals("0", result.result)) {
					act.setResult(3);
					act.finishSelf();
				} else {
					ToastUtil.show(result.resultNote);
				}
			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}
		});
	}

}
