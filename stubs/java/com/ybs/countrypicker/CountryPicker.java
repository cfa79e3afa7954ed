// Stand-in for CountryPicker (com.ybs.countrypicker), not served by any registry. A dialog lists the countries
// (names in the device language, from the ISO codes below with their international dialling codes), filters
// them by the text typed, and reports the one picked (name, ISO code, "+code", no flag: 0).
package com.ybs.countrypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {
    private static final String DIAL_CODES = "AD376 AE971 AF93 AG1 AI1 AL355 AM374 AO244 AR54 AS1 AT43 AU61 AW297 AZ994 "
            + "BA387 BB1 BD880 BE32 BF226 BG359 BH973 BI257 BJ229 BM1 BN673 BO591 BR55 BS1 BT975 BW267 BY375 BZ501 "
            + "CA1 CD243 CF236 CG242 CH41 CI225 CK682 CL56 CM237 CN86 CO57 CR506 CU53 CV238 CY357 CZ420 DE49 DJ253 "
            + "DK45 DM1 DO1 DZ213 EC593 EE372 EG20 ER291 ES34 ET251 FI358 FJ679 FM691 FO298 FR33 GA241 GB44 GD1 GE995 "
            + "GH233 GI350 GL299 GM220 GN224 GQ240 GR30 GT502 GU1 GW245 GY592 HK852 HN504 HR385 HT509 HU36 ID62 IE353 "
            + "IL972 IN91 IQ964 IR98 IS354 IT39 JM1 JO962 JP81 KE254 KG996 KH855 KI686 KM269 KN1 KP850 KR82 KW965 KY1 "
            + "KZ7 LA856 LB961 LC1 LI423 LK94 LR231 LS266 LT370 LU352 LV371 LY218 MA212 MC377 MD373 ME382 MG261 MH692 "
            + "MK389 ML223 MM95 MN976 MO853 MR222 MT356 MU230 MV960 MW265 MX52 MY60 MZ258 NA264 NE227 NG234 NI505 NL31 "
            + "NO47 NP977 NR674 NZ64 OM968 PA507 PE51 PG675 PH63 PK92 PL48 PR1 PS970 PT351 PW680 PY595 QA974 RO40 RS381 "
            + "RU7 RW250 SA966 SB677 SC248 SD249 SE46 SG65 SI386 SK421 SL232 SM378 SN221 SO252 SR597 SS211 ST239 SV503 "
            + "SY963 SZ268 TD235 TG228 TH66 TJ992 TL670 TM993 TN216 TO676 TR90 TT1 TV688 TW886 TZ255 UA380 UG256 US1 "
            + "UY598 UZ998 VA39 VC1 VE58 VG1 VI1 VN84 VU678 WS685 YE967 ZA27 ZM260 ZW263";

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString("dialogTitle", dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    private static final class Country {
        final String name, code, dialCode;

        Country(String name, String code, String dialCode) {
            this.name = name;
            this.code = code;
            this.dialCode = dialCode;
        }

        @NonNull
        @Override
        public String toString() {
            return name + " (" + dialCode + ")";
        }
    }

    private static List<Country> countries() {
        List<Country> list = new ArrayList<>();
        for (String entry : DIAL_CODES.split(" ")) {
            String code = entry.substring(0, 2);
            list.add(new Country(new Locale("", code).getDisplayCountry(), code, "+" + entry.substring(2)));
        }
        Collator collator = Collator.getInstance();
        list.sort((a, b) -> collator.compare(a.name, b.name));
        return list;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Country> all = countries();
        List<Country> shown = new ArrayList<>(all);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(requireContext());
        search.setHint(android.R.string.search_go);
        search.setSingleLine(true);
        ListView listView = new ListView(requireContext());
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, shown);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Country country = adapter.getItem(position);
            // The last argument is always 0 here, so no flag image is reported. The library passes
            // the picked country's flag drawable resource id there.
            if (listener != null && country != null) listener.onSelectCountry(country.name, country.code, country.dialCode, 0);
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase(Locale.getDefault());
                adapter.clear();
                for (Country country : all) {
                    if (country.name.toLowerCase(Locale.getDefault()).contains(query) || country.dialCode.contains(query)) {
                        adapter.add(country);
                    }
                }
            }
        });
        content.addView(search);
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments() != null ? getArguments().getString("dialogTitle") : null)
                .setView(content)
                .create();
    }
}
