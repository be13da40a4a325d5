/*
 * Builds and shows the list of address strings for a location picker, and hands the chosen string
 * back to the hosting activity together with the sourceType set by setSourceType. The list is the
 * saved locations from LocationDao plus place names from two location providers: Baidu POIs and
 * LocationManager's info.placeNames. The search box drives searchAddress, which replaces the
 * adapter contents with filtered rows. The searching flag stops loadAddressList from overwriting
 * those rows. A locked address is kept in preferences under "key_constant_location", and
 * updateLockState copies it into the adapter and BaseWaterMarkView.savedLocation and hides the
 * search, edit and refresh controls while a lock is set.
 */
package com.android.project.ui.main.location;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.LocationDao;
import com.android.project.db.bean.LocationBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.location.adapter.LocationAdapter;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.util.CityNameProvider;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.KeyboardUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.view.BuildContentView;
import com.baidu.location.Poi;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends BaseFragment implements LocationAdapter.LocationActionListener {

    @BindView(R.id.fragment_locationstreet_title)
    TextView title;
    @BindView(R.id.fragment_locationstreet_stringListView)
    StringListView stringListView;
    @BindView(R.id.fragment_locationstreet_searchEdit)
    EditText searchEdit;
    @BindView(R.id.fragment_locationstreet_locationRecyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.fragment_locationstreet_searchDeleteImg)
    ImageView deleteImg;
    @BindView(R.id.fragment_locationstreet_refreshLinear)
    LinearLayout refreshLinear;
    @BindView(R.id.fragment_locationstreet_refreshImg)
    ImageView refreshImg;
    @BindView(R.id.fragment_locationstreet_lockImg)
    ImageView lockImg;
    @BindView(R.id.fragment_locationstreet_lockText)
    TextView lockText;
    @BindView(R.id.fragment_localpicture_albumNameLinear)
    LinearLayout albumNameLinear;
    @BindView(R.id.fragment_locationstreet_locationRecyclerRel)
    RelativeLayout locationRecyclerRel;
    @BindView(R.id.fragment_locationstreet_searchRel)
    RelativeLayout searchRel;
    @BindView(R.id.fragment_locationstreet_editLinear)
    LinearLayout editLinear;
    @BindView(R.id.fragment_locationstreet_buildContentView)
    BuildContentView buildContentView;
    @BindView(R.id.fragment_localpicture_addressList)
    RelativeLayout addressList;
    @BindView(R.id.fragment_locationstreet_progress)
    ProgressBar progress;

    /**
     * Master list: saved locations first, then provider names appended. selectItem inserts at
     * index 0 and deletion removes entries. It is null until loadAddressList or searchAddress
     * first runs.
     */
    private List<LocationBean> locationItems;
    /**
     * True while the adapter shows search results instead of locationItems.
     */
    private boolean searching;
    /**
     * An int the fragment does not read itself; it is passed back unchanged to the host in
     * returnResult.
     */
    private int sourceType;
    private LocationAdapter adapter;


    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_locationstreet;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The adapter must exist before updateLockState, which writes adapter.selectedName.
        initRecyclerView();
        initListeners();
        updateLockState();
        initStringListListener();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerView.setLayoutManager(layoutManager);
        adapter = new LocationAdapter(getContext());
        adapter.setActionListener(this);
        myRecyclerView.setAdapter(adapter);
    }

    /**
     * An empty or missing preference means unlocked. Any non-empty value counts as locked and is
     * mirrored to the adapter selection and the watermark view.
     */
    private void updateLockState() {
        String selectedLocation = PreferenceUtil.getInstance().getString("key_constant_location");
        adapter.selectedName = selectedLocation;
        BaseWaterMarkView.savedLocation = selectedLocation;
        if (!TextUtils.isEmpty(selectedLocation)) {
            lockImg.setImageResource(R.drawable.icon_lock_open);
            lockText.setText("开锁");
            searchRel.setVisibility(View.GONE);
            editLinear.setVisibility(View.GONE);
            refreshLinear.setVisibility(View.GONE);
        } else {
            lockImg.setImageResource(R.drawable.icon_lock_up);
            lockText.setText("锁定");
            searchRel.setVisibility(View.VISIBLE);
            editLinear.setVisibility(View.VISIBLE);
            refreshLinear.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            long oldTime;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                oldTime = System.currentTimeMillis();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the box holds text.
                if (editable.toString().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Runs on every edit, including the setText("") calls elsewhere in this class, so
                // clearing the box always falls back to the full list.
                searchAddress(editable.toString());

            }
        });
        // Text entered in the create-address view becomes a new saved location through selectItem.
        buildContentView.setClickListener(new BuildContentView.ContentCallback() {
            @Override
            public void onResult(int key, String title, String content) {
                selectItem(content);
            }
        });
    }

    public void setSourceType(int type) {
        sourceType = type;
        // Resets the search state so the reload below is shown immediately.
        searching = false;
        loadAddressList();
        updateLockState();
    }

    /**
     * Rebuilds the list from scratch on each call. Provider names are only appended in memory, not
     * saved, and duplicates are kept. For example, 3 saved rows, 2 POIs and 1 place name give 6
     * items in that order.
     */
    public void loadAddressList() {
        updateTitle();
        locationItems = LocationDao.getLocations();
        if (locationItems == null) {
            locationItems = new ArrayList<>();
        }
        if (LocationUtil.getInstance().baiDuLBSBean != null) {
            if (LocationUtil.getInstance().baiDuLBSBean.pois != null) {

                List<Poi> list = LocationUtil.getInstance().baiDuLBSBean.pois;
                if (list != null && !list.isEmpty()) {
                    for (Poi poi : list) {
                        LocationBean locationBean = new LocationBean();
                        locationBean.locationPath = poi.getName();
                        locationItems.add(locationBean);
                    }
                }
            }
        }

        if (LocationManager.getInstance().info != null) {
            if (LocationManager.getInstance().info.placeNames != null) {
                for (String s : LocationManager.getInstance().info.placeNames) {
                    LocationBean locationBean = new LocationBean();
                    locationBean.locationPath = s;
                    locationItems.add(locationBean);

                }
            }
        }
        // While a search is displayed, the fresh list is only stored. It appears once the search
        // text is cleared.
        if (!searching) {
            showItems(locationItems);
        }
    }

    private void updateTitle() {
        // The title is left unchanged when no city name is available.
        if (title != null && !TextUtils.isEmpty(CityNameProvider.getSelectedCity())) {
            title.setText(CityNameProvider.getSelectedCity());
        }
    }

    /**
     * Matching is case-sensitive. An exact match shows only that row. Otherwise every entry
     * containing the text is shown, under a new type 1 row holding the typed text. With "A Street"
     * and "B Road", the query "Street" gives ["Street" (type 1), "A Street"], and the query "B
     * Road" gives just ["B Road"].
     */
    private void searchAddress(String locations) {
        if (locationItems == null) {
            locationItems = new ArrayList<>();
        }
        // Empty text ends the search, hides the keyboard and restores the full list.
        if (TextUtils.isEmpty(locations)) {
            KeyboardUtil.hideKeyboard(getActivity());
            searching = false;
            showItems(locationItems);
            return;
        }
        List<LocationBean> resultItems = new ArrayList<>();
        LocationBean locationBean = findItem(locations);
        if (locationBean != null) {
            resultItems.add(locationBean);
        } else {
            for (int i = 0; i < locationItems.size(); i++) {
                String des = locationItems.get(i).locationPath;
                if (des.contains(locations)) {
                    resultItems.add(locationItems.get(i));
                }
            }
            LocationBean item = new LocationBean();
            item.type = 1;
            item.locationPath = locations;
            // The typed-text row is placed first so it stays at the top above the substring
            // matches.
            resultItems.add(0, item);
        }
        searching = true;
        showItems(resultItems);
    }

    private void showItems(List<LocationBean> items) {
        adapter.setItems(items);
    }

    /**
     * Returns the first entry whose path equals the text exactly, or null. The returned entry is
     * the same instance held in locationItems.
     */
    private LocationBean findItem(String location) {
        for (int i = 0; i < locationItems.size(); i++) {
            if (locationItems.get(i).locationPath.equals(location)) {
                return locationItems.get(i);
            }
        }
        return null;
    }

    @OnClick({R.id.fragment_locationstreet_close, R.id.fragment_locationstreet_editLinear, R.id.fragment_locationstreet_locationRecycler_close,
            R.id.fragment_locationstreet_searchDeleteImg, R.id.fragment_locationstreet_refreshLinear, R.id.fragment_locationstreet_lockLinear, R.id.fragment_locationstreet_titleLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_locationstreet_close:
                // Clearing the box resets any search before the host is told the picker closed,
                // with a null location.
                searchEdit.setText("");
                returnResult(null);
                break;
            case R.id.fragment_locationstreet_editLinear:
                buildContentView.setVisibility(View.VISIBLE);
                // Opens the create view with key 0. Its result comes back through the
                // ContentCallback set in initListeners.
                buildContentView.setData(0, "创建新地址", null, null);
                break;
            case R.id.fragment_locationstreet_locationRecycler_close:
                lockAddress(null);
                break;
            case R.id.fragment_locationstreet_searchDeleteImg:
                searchEdit.setText("");
                break;
            case R.id.fragment_locationstreet_refreshLinear:
                // Clears the watermark's saved location and shows the progress bar for 1200 ms
                // before restoring the list and showing a toast. This branch does not reload the
                // list.
                BaseWaterMarkView.savedLocation = null;
                addressList.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressList.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ToastUtil.show(BaseApplication.getResString(R.string.location_refresh_end));
                    }
                }, 1200);
                break;
            case R.id.fragment_locationstreet_lockLinear:
                searchEdit.setText("");
                // With nothing locked, the list switches to select mode so the user can pick a row
                // to lock, which arrives as type 3 in onAction. With a lock set, this clears the
                // preference and leaves select mode.
                if (TextUtils.isEmpty(adapter.selectedName)) {
                    albumNameLinear.setVisibility(View.GONE);
                    locationRecyclerRel.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(true);
                } else {
                    PreferenceUtil.getInstance().putString("key_constant_location", "");
                    albumNameLinear.setVisibility(View.VISIBLE);
                    locationRecyclerRel.setVisibility(View.GONE);
                    adapter.setSelectMode(false);
                    BaseWaterMarkView.savedLocation = null;
                }
                // Re-reads the preference so the icon, label and visible controls match the new
                // state.
                updateLockState();
                break;
            case R.id.fragment_locationstreet_titleLinear:
                showStringList();
                break;
        }
    }

    /**
     * Called with null from the recycler close button. That only leaves select mode and keeps the
     * stored lock as it was.
     */
    private void lockAddress(LocationBean address) {
        if (address != null) {
            String location = address.locationPath;
            PreferenceUtil.getInstance().putString("key_constant_location", location);
        }
        updateLockState();
        albumNameLinear.setVisibility(View.VISIBLE);
        locationRecyclerRel.setVisibility(View.GONE);
        adapter.setSelectMode(false);
    }

    private void returnResult(String location) {
        // Only these two host types receive a result. Any other activity gets nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).applyEditResult(location, sourceType);
        } else if (getActivity() instanceof LocalEditActivity) {
            ((LocalEditActivity) getActivity()).applyEditedText(location, sourceType);
        }

    }

    private void initStringListListener() {
        stringListView.setClickListener(new StringListView.StringSelectListener() {
            @Override
            public void onSelected(int key, int type) {
                // Type 2 matches the setType(2, -1) call in showStringList. The chosen index is
                // stored and the title refreshed from CityNameProvider.
                if (type == 2) {
                    //城市选择
                    PreferenceUtil.getInstance().putInt("key_cityshowlist_position", key);
                    updateTitle();
                }
            }
        });
    }

    public void showStringList() {
        stringListView.setVisibility(View.VISIBLE);
        stringListView.setType(2, -1);
    }

    /**
     * Handles adapter actions by type. Type 0 with position -1 is the typed-text row, which is
     * saved first. Type 0 otherwise returns the chosen path. Type 1 saves the row. Type 2 deletes
     * it. Type 3 locks it.
     */
    @Override
    public void onAction(LocationBean address, int position, int type) {
        KeyboardUtil.hideKeyboard(getActivity());
        if (type == 0) {
            if (position == -1) {
                //添加新地址
                selectItem(address.locationPath);
            } else {
                //选择地址
                returnResult(address.locationPath);
            }

        } else if (type == 1) {
            //   创建或者修改地址
            selectItem(address.locationPath);
        } else if (type == 2) {
            //删除地址
            LocationDao.deleteLocation(address);
            // Removes the entry from the master list. The displayed rows are refreshed by the
            // setText("") at the end of this method.
            locationItems.remove(address);
        } else if (type == 3) {
            //锁定
            lockAddress(address);
            // Locks the address first, then passes the same path to the host so the current result
            // matches the lock.
            returnResult(address.locationPath);
            ToastUtil.show("锁定地址后，地址将不会变动");
        }
        // Clearing the box reruns searchAddress with empty text, which ends any search and shows
        // locationItems.
        searchEdit.setText("");
    }

    /**
     * If the DAO returns null, nothing is added and the host is not notified. Otherwise the new
     * entry goes to the front of the master list and its path is returned to the host.
     */
    private void selectItem(String name) {
        LocationBean locationBean = LocationDao.createLocation(name);
        if (locationBean != null) {
            locationItems.add(0, locationBean);
            returnResult(locationBean.locationPath);
        }
    }
}
