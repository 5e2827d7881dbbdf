package com.torrara.lifeprofile.network.response.report;

/**
 * Answer of the customer sample lookup. No caller reads a field of it.
 */
public class CustomerSampleResponse {
}
