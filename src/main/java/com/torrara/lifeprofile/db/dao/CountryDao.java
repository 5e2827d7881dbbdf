/*
 * Country storage contract: inherited inserts, a table-wide delete, and an asynchronous read of
 * all countries.
 */
package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.List;

import io.reactivex.Single;

public interface CountryDao extends BaseDao<Country> {

    void deleteAll();

    Single<List<Country>> getCountries();
}
