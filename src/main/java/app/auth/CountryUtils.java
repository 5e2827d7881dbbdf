/*
 * Helpers for a country form: find a saved country by name, fill a name array while choosing the
 * index to preselect, and switch the state field between typed and non-typed input.
 */
package app.auth;

import android.text.InputType;
import android.widget.EditText;

import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.List;

public final class CountryUtils {
    public Country findCountry(List<Country> availableCountries, String savedName) {
        if (availableCountries == null || availableCountries.isEmpty()) {
            return null;
        }

        for (Country country : availableCountries) {
            // Names compare ignoring case and the first match wins; a null savedName matches
            // nothing, so the result is null.
            if (country != null && country.getCountryName().equalsIgnoreCase(savedName)) {
                return country;
            }
        }
        return null;
    }

    /**
     * countryNames must hold at least countries.size() entries. The last match wins; with no
     * selection the default is United States, else 0. For example, Canada, United States gives 1.
     */
    public int populateCountryNames(String[] countryNames, List<Country> countries, Country selectedCountry) {
        int selectedIndex = 0;
        for (int i = 0; i < countries.size(); i++) {
            String name = countries.get(i).getCountryName();
            countryNames[i] = name;
            if (selectedCountry != null) {
                if (selectedCountry.getCountryName().equalsIgnoreCase(name)) {
                    selectedIndex = i;
                }
            } else if (name.equalsIgnoreCase("United States")) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    public void configureStateInput(EditText etState, Country country) {
        if (etState == null) {
            return;
        }
        // Only a country with a non-empty state list blocks typing; a null country or null states
        // leave free text.
        if (country != null && country.getStates() != null && !country.getStates().isEmpty()) {
            etState.setCursorVisible(false);
            etState.setInputType(InputType.TYPE_NULL);
        } else {
            etState.setCursorVisible(true);
            etState.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
