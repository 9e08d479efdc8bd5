/*
 * Shows the app's settings screen: the activity puts a preference fragment into its content area,
 * and the fragment inflates the settings XML, then gives each entry a click action. Language and
 * measurement-type entries take their titles from values stored in AppPreferences, with the
 * language falling back to the device locale. The agreement and privacy entries are hidden unless
 * the device language is zh or tw. Logout clears the stored session and login flag and then closes
 * the activity. Choosing a measurement type in the dialog stores the type code and retitles the
 * entry.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.view.ChooseDialog;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里的id用android.R.id.content 。代表了Activity根view,而非DecorView
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commitAllowingStateLoss();

        // Shows the up arrow only when the theme supplies a support action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static class SettingsFragment extends PreferenceFragment{

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // From API 24 the configuration holds a locale list, so its first entry is used. Older
            // releases only have the single deprecated locale field.
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                locale = getResources().getConfiguration().getLocales().get(0);
            }else {
                //noinspection deprecation
                locale = getResources().getConfiguration().locale;
            }
            String lang = locale.getLanguage();
            // Both stored values are read as strings. An empty language means none has been
            // chosen, so the device locale is used further down.
            String language = AppPreferences.getInstance().getLanguage();
            String measuretype = AppPreferences.getInstance().getMeasureType();
            addPreferencesFromResource(R.xml.settings);

            // The cast assumes key_other is a category or screen in settings.xml. The two entries
            // removed below must be its direct children, or removePreference will not detach them.
            PreferenceGroup preferenceGroup = (PreferenceGroup) findPreference("key_other");
            Preference language_select = findPreference("key_language_select");
            Preference check_version = findPreference("key_check_version");
            Preference blu = findPreference("key_blu");
            Preference wifi = findPreference("key_wifi");
            Preference screen = findPreference("key_screen");
            Preference logout = findPreference("key_logout");
            Preference about = findPreference("about");
            Preference protocol = findPreference("key_protocol");
            Preference privacy = findPreference("key_privacy");
            Preference measuretype_select = findPreference("key_measuretype");

            // Only the device locale is checked, not the stored language choice. For example, a
            // stored "en" on a zh device still shows both entries. Listeners are still attached to
            // the removed objects later, but those entries are no longer on screen.
            if(!(locale.getLanguage().equals("zh") || locale.getLanguage().equals("tw"))){
                preferenceGroup.removePreference(protocol);
                preferenceGroup.removePreference(privacy);
            }
            // Each listener returns false, so the click is reported as not consumed and the
            // framework's default preference handling still runs.
            check_version.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    //手动检查是否需要更新
                    Beta.checkUpgrade();
                    return false;
                }
            });

            blu.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // These extras ask the system settings screen to show a button bar with this
                    // app's "complete" and "return" labels. Whether the bar appears depends on the
                    // system settings app.
                    Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                    intent.putExtra("extra_prefs_show_button_bar", true);
                    intent.putExtra("extra_prefs_set_next_text", getResources().getString(R.string.settings_conplete));
                    intent.putExtra("extra_prefs_set_back_text", getResources().getString(R.string.settings_return));
                    startActivity(intent);
                    return false;
                }
            });

            wifi.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent( android.provider.Settings.ACTION_WIFI_SETTINGS);
                    intent.putExtra("extra_prefs_show_button_bar", true);
                    intent.putExtra("extra_prefs_set_next_text", getResources().getString(R.string.settings_conplete));
                    intent.putExtra("extra_prefs_set_back_text", getResources().getString(R.string.settings_return));
                    startActivity(intent);
                    return false;
                }
            });

            // Opens the system display settings, using the same button-bar extras as the Bluetooth
            // and Wi-Fi entries.
            screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent( android.provider.Settings.ACTION_DISPLAY_SETTINGS);
                    intent.putExtra("extra_prefs_show_button_bar", true);
                    intent.putExtra("extra_prefs_set_next_text", getResources().getString(R.string.settings_conplete));
                    intent.putExtra("extra_prefs_set_back_text", getResources().getString(R.string.settings_return));
                    startActivity(intent);
                    return false;
                }
            });

            logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The stored session is cleared and the login flag is set to "0" before
                    // finish(), so the login state is already reset when whatever screen is below
                    // becomes visible again.
                    SessionStore.clearLoginSession(getActivity());
                    AppPreferences.getInstance().setLoginFlag("0");
                    getActivity().finish();
                    return false;
                }
            });

            about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Opens the about screen as a separate activity; nothing is passed to it.
                    startActivity(new Intent(getActivity(),AboutActivity.class));
                    return false;
                }
            });

            protocol.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // WebViewActivity reads the page address from _url and the title from _title.
                    // The privacy entry below uses the same two keys.
                    Intent intent = new Intent(getActivity() ,WebViewActivity.class);
                    intent.putExtra("_url","https://app.example/html/agree/next");
                    intent.putExtra("_title",getResources().getString(R.string.settings_protocol));
                    startActivity(intent);
                    return false;
                }
            });

            privacy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(getActivity() ,WebViewActivity.class);
                    intent.putExtra("_url","https://app.example/html/agree/first");
                    intent.putExtra("_title",getResources().getString(R.string.settings_privacy));
                    startActivity(intent);
                    return false;
                }
            });

            // res stays 0 when the code matches no case, and the title from the XML is then kept.
            // A stored choice always wins over the device: a stored "pt" gives 0 even on a zh
            // device. An empty stored value with a device locale of "fr" gives language_fr.
            int res = 0;
            if (!language.equals("")){
                switch (language){
                    case "zh":
                        res = R.string.language_ch;
                        break;
                    case "en":
                        res = R.string.language_en;
                        break;
                    case "ru":
                        res = R.string.language_ru;
                        break;
                    case "ar":
                        res = R.string.language_ar;
                        break;
                    case "de":
                        res = R.string.language_de;
                        break;
                    case "es":
                        res = R.string.language_es;
                        break;
                    case "fr":
                        res = R.string.language_fr;
                        break;
                    case "ko":
                        res = R.string.language_ko;
                        break;
                    case "th":
                        res = R.string.language_th;
                        break;
                    case "tr":
                        res = R.string.language_tr;
                        break;
                    default:
                        res = 0;
                }
            }
            else {
                // Same mapping as above, applied to the device locale language. Both switches must
                // list the same codes to stay in step.
                switch (lang){
                    case "zh":
                        res = R.string.language_ch;
                        break;
                    case "en":
                        res = R.string.language_en;
                        break;
                    case "ru":
                        res = R.string.language_ru;
                        break;
                    case "ar":
                        res = R.string.language_ar;
                        break;
                    case "de":
                        res = R.string.language_de;
                        break;
                    case "es":
                        res = R.string.language_es;
                        break;
                    case "fr":
                        res = R.string.language_fr;
                        break;
                    case "ko":
                        res = R.string.language_ko;
                        break;
                    case "th":
                        res = R.string.language_th;
                        break;
                    case "tr":
                        res = R.string.language_tr;
                        break;
                    default:
                        res = 0;
                }
            }


            if (res != 0) {
                language_select.setTitle(res);
            }
            // The title is set only in onCreate. A language picked in LanguageSelectActivity
            // appears here only after this fragment is created again.
            language_select.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Passes this screen's name under the key "activity", so the language screen
                    // can tell where it was opened from.
                    startActivity(new Intent(getActivity(),LanguageSelectActivity.class).putExtra("activity","SettingsMainActivity"));
                    return false;
                }
            });

            // Codes "0", "1" and "2" map to Bluetooth, serial and Wi-Fi titles. Any other
            // non-empty code keeps the title from the XML. An empty code shows the prompt to set a
            // type.
            if (!measuretype.equals("") && measuretype != null ){
                if (measuretype.equals("0")){
                    findPreference("key_measuretype").setTitle(R.string.blu_type);
                } else if (measuretype.equals("1")){
                    findPreference("key_measuretype").setTitle(R.string.serial_type);
                } else if (measuretype.equals("2")){
                    findPreference("key_measuretype").setTitle(R.string.wifi_type);
                }
            }else {
                findPreference("key_measuretype").setTitle(R.string.set_measuretype);
            }
            measuretype_select.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The order of these items matters: the click handler uses the list position
                    // as the index, so the dialog must list them in this same order. Each id is
                    // the code stored in AppPreferences and matched by the title mapping above.
                    final List<ItemEntity> items = new ArrayList<>();
                    items.add(new ItemEntity(getString(R.string.blu_type),"0",""));
                    items.add(new ItemEntity(getString(R.string.serial_type),"1",""));
                    items.add(new ItemEntity(getString(R.string.wifi_type),"2",""));

                    // A new dialog and list are built on every click. The list is final so the
                    // anonymous listener can read it.
                    final ChooseDialog dialog = new ChooseDialog(getActivity(), getResources().getString(R.string.choose_type), items);
                    dialog.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                            ItemEntity itemEntity = items.get(position);
                            // Stores the chosen code and then sets the entry's title to the chosen
                            // item's label. This gives the same title the startup mapping would
                            // produce on the next visit.
                            AppPreferences.getInstance().setMeasureType(String.valueOf(itemEntity.getId()));
                            findPreference("key_measuretype").setTitle(itemEntity.getName());
                            // The dialog is closed only after a selection. Cancelling leaves the
                            // stored type and the title unchanged.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                    // Returning false here does not stop the dialog, which is already showing; it
                    // only reports the click as not consumed.
                    return false;
                }
            });
        }
    }
}
