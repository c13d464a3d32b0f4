// Stand-in for the city-picker library's CitySelectView (the library is not served here): a search
// box with cancel, the current city with a locate-again button, and the city list, narrowed by
// the search text.
package com.cretin.tools.cityselect.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import c.e.a.a.f.c_2;
import c.e.a.a.h.b_2;

import java.util.ArrayList;
import java.util.List;

public class CitySelectView extends LinearLayout {
    private final EditText searchEdit;
    private final TextView currentCityView;
    private final ArrayAdapter<String> adapter;
    private final List<b_2> cities = new ArrayList<>();
    private final List<b_2> shownCities = new ArrayList<>();
    private b_2 currentCity;
    private c.e.a.a.f.a_2 onCitySelectListener;
    private c_2 onLocationListener;

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        searchEdit = new EditText(context);
        addView(searchEdit);
        addTextView("取消").setOnClickListener(v -> {
            if (onCitySelectListener != null) {
                onCitySelectListener.b();
            }
        });
        currentCityView = addTextView("");
        currentCityView.setOnClickListener(v -> {
            if (onLocationListener != null && currentCity != null) {
                onLocationListener.b(currentCity);
            }
        });
        addTextView("重新定位").setOnClickListener(v -> {
            if (onLocationListener != null) {
                onLocationListener.a();
            }
        });
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onCitySelectListener != null) {
                onCitySelectListener.a(shownCities.get(position));
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCities();
            }
        });
    }

    private TextView addTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setPadding(24, 24, 24, 24);
        addView(textView);
        return textView;
    }

    public void setSearchTips(String tips) {
        searchEdit.setHint(tips);
    }

    /** Shows the cities; hot cities are not shown by this stand-in. */
    public void M(List<b_2> allCities, List<b_2> hotCities, b_2 currentCity) {
        cities.clear();
        cities.addAll(allCities);
        S(currentCity);
        showCities();
    }

    public void S(b_2 city) {
        currentCity = city;
        currentCityView.setText(city.getName());
    }

    public void setOnCitySelectListener(c.e.a.a.f.a_2 listener) {
        onCitySelectListener = listener;
    }

    public void setOnLocationListener(c_2 listener) {
        onLocationListener = listener;
    }

    private void showCities() {
        String keyword = searchEdit.getText().toString().trim();
        shownCities.clear();
        adapter.clear();
        for (b_2 city : cities) {
            if (city.getName().contains(keyword)) {
                shownCities.add(city);
                adapter.add(city.getName());
            }
        }
    }
}
