/*
 * Profile storage contract: inherited inserts, table-wide delete, and two reads of the profile,
 * observable LiveData or a one-shot Single.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.lifecycle.LiveData;

import com.torrara.lifeprofile.network.response.profile.Profile;

import io.reactivex.Single;

public interface ProfileDao extends BaseDao<Profile> {

    void deleteAll();

    LiveData<Profile> getProfileLiveData();

    Single<Profile> getProfile();

}
