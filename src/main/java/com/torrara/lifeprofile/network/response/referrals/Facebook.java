package com.torrara.lifeprofile.network.response.referrals;

/**
 * Facebook share section. Its presence enables the Facebook share, which posts the referral link,
 * so no field is read from it.
 */
public class Facebook {
}
