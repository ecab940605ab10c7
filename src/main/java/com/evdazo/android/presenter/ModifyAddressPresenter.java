/*
 * Lets the user pick an address, first a province and then a city, and returns it to the caller.
 * The province-to-cities data lives in the shared CitySet map. When that map is empty, area.json
 * is parsed on a background thread and the handler then reloads the province list and refreshes
 * the adapter. The adapter reads the presenter's items list directly, so replacing that list
 * changes what the rows show. A city tap finishes the activity with result code 1 and the address
 * in the "address" extra.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evdazo.android.R;
import com.evdazo.android.bean.AreaCityBean;
import com.evdazo.android.bean.CitySet;
import com.evdazo.android.factory.ThreadFactory;
import com.evdazo.android.model.BaseRequest;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ModifyAddressView;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModifyAddressPresenter {
    private ListView listView;
    private TextView addressText;
    /**
     * False until a province is tapped and never reset, so every tap after the first is treated as
     * a city choice.
     */
    private boolean provinceSelected;
    private MyAdapter adapter;
    private Map<String, List<String>> cityMap;
    private List<String> items;
    /**
     * Built as province, then "-", then city; for example "P" then "C" gives "P-C".
     */
    private StringBuffer address;
    /**
     * Bound to the looper of the thread that builds the presenter. Every message is handled the
     * same way, and this is the route by which data loaded in the background reaches the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            ModifyAddressPresenter.this.loadProvinces();
            ModifyAddressPresenter.this.adapter.notifyDataSetChanged();
        }
    };
    private final ModifyAddressView view;
    private final Context context;
    private final Activity activity;

    /**
     * Caches the row's text view so that reused rows skip findViewById.
     */
    class ViewHolder {
        public TextView textView;

        ViewHolder() {
        }
    }

    public ModifyAddressPresenter(ModifyAddressView modifyAddressView) {
        this.view = modifyAddressView;
        this.context = UIUtils.getContext();
        this.activity = modifyAddressView.getActivity();
        initView();
        initData();
    }

    private void initData() {
        // Parsing is skipped when CitySet already holds data. Otherwise the list is still built at
        // once from the empty map and stays empty until the handler refreshes it.
        if (CitySet.getLinkedHashMap().size() == 0) {
            loadAreaFromAssets();
        }
        loadProvinces();
        this.adapter = new MyAdapter();
        this.listView.setAdapter(this.adapter);
        this.address = new StringBuffer();
    }

    private void initView() {
        this.listView = this.view.getAddressList();
        this.addressText = this.view.getAddressText();
    }

    /**
     * Copies the tapped province's city list into items. Because items is its own list built from
     * the key set, clearing it leaves cityMap intact; a new adapter is then set so the list is
     * rebuilt.
     */
    private void showCities(int i) {
        List<String> list = this.cityMap.get(this.items.get(i));
        this.items.clear();
        this.items.addAll(list);
        this.adapter = new MyAdapter();
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Replaces items with a new list of the map's keys in the map's own order; the map built below
     * is a LinkedHashMap, so that is the order of the areas in area.json.
     */
    private void loadProvinces() {
        this.items = new ArrayList();
        this.cityMap = CitySet.getLinkedHashMap();
        Set<String> keySet = this.cityMap.keySet();
        this.items.addAll(Arrays.asList(keySet.toArray(new String[keySet.size()])));
    }

    private void loadAreaFromAssets() {
        ThreadFactory.getManager().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = BaseRequest.getGson();
                    InputStream input = ModifyAddressPresenter.this.context.getResources().getAssets().open("area.json");
                    InputStreamReader inputStreamReader = new InputStreamReader(input, "UTF-8");
                    // Parses the whole file into AreaCityBean and keeps its data list of areas,
                    // each with a name and a chindren list whose names become the cities.
                    List<AreaCityBean.Area> areas = gson.fromJson(inputStreamReader, AreaCityBean.class).data;
                    LinkedHashMap citiesByProvince = new LinkedHashMap();
                    // the first entry of the list is skipped
                    for (int i = 1; i < areas.size(); i++) {
                        AreaCityBean.Area area = areas.get(i);
                        List<AreaCityBean.Chindren> children = area.chindren;
                        ArrayList cityNames = new ArrayList();
                        for (int j = 0; j < children.size(); j++) {
                            cityNames.add(children.get(j).name);
                        }
                        citiesByProvince.put(area.name, cityNames);
                    }
                    CitySet.setLinkedHashMap(citiesByProvince);
                    inputStreamReader.close();
                    input.close();
                    // Sent only after CitySet is filled, so handleMessage reads the new map.
                    ModifyAddressPresenter.this.handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    // Any failure while reading or parsing is printed and no message is sent, so
                    // the list keeps what it showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    class MyAdapter extends BaseAdapter {
        MyAdapter() {
        }

        @Override
        public int getCount() {
            return ModifyAddressPresenter.this.items.size();
        }

        @Override
        public Object getItem(int i) {
            if (ModifyAddressPresenter.this.items != null) {
                return ModifyAddressPresenter.this.items.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids; every position returns 0.
            return 0L;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row gets one click listener for its whole lifetime. Because rows are reused,
            // the listener reads the current position from the text view's tag instead of
            // capturing i.
            if (view == null) {
                final ViewHolder newHolder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address, viewGroup, false);
                newHolder.textView = (TextView) view.findViewById(R.id.tv_address);
                newHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = ((Integer) newHolder.textView.getTag()).intValue();
                        // first tap picks the province, second tap picks the city and returns the result
                        if (!ModifyAddressPresenter.this.provinceSelected) {
                            ModifyAddressPresenter.this.address.append(ModifyAddressPresenter.this.items.get(position));
                            ModifyAddressPresenter.this.showCities(position);
                            ModifyAddressPresenter.this.addressText.setText(ModifyAddressPresenter.this.address.toString());
                            ModifyAddressPresenter.this.provinceSelected = true;
                            return;
                        }
                        // Appends "-" and the city, then returns the address with hyphens turned
                        // into spaces, so "P-C" becomes "P C"; replace changes every hyphen,
                        // including any inside a name.
                        ModifyAddressPresenter.this.address.append("-" + ModifyAddressPresenter.this.items.get(position));
                        ModifyAddressPresenter.this.addressText.setText(ModifyAddressPresenter.this.address.toString());
                        Intent intent = ModifyAddressPresenter.this.activity.getIntent();
                        intent.putExtra("address", ModifyAddressPresenter.this.address.toString().replace("-", " "));
                        // The result uses the activity's own launch intent as data, with result
                        // code 1.
                        ModifyAddressPresenter.this.activity.setResult(1, intent);
                        ModifyAddressPresenter.this.activity.finish();
                    }
                });
                view.setTag(newHolder);
                viewHolder = newHolder;
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Set again on every bind so the shared listener sees this row's current position.
            viewHolder.textView.setTag(Integer.valueOf(i));
            viewHolder.textView.setText((CharSequence) getItem(i));
            return view;
        }
    }
}
