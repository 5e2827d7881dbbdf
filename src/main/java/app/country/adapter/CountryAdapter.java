/*
 * RecyclerView adapter that shows a list of Country items, one CountryViewHolder per row, built
 * from the item_country_spinner layout. Every holder receives the same IndexedCallback given to
 * the adapter, and the list is kept by reference.
 */
package app.country.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.IndexedCallback;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.onboarding.viewholder.CountryViewHolder;
import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {

    private List<Country> countries;
    private IndexedCallback<Country> listener;

    public CountryAdapter(List<Country> countryList, IndexedCallback<Country> listener) {
        this.listener = listener;
        this.countries = countryList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return countries == null ? 0 : countries.size();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // Binds using the position argument.
        holder.bind(countries.get(position));
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve against it.
        View view = inflater.inflate(R.layout.item_country_spinner, parent, false);
        return new CountryViewHolder(view, listener);
    }

}
