/*
 * Checkout screen that collects billing and shipping addresses, shows the buyer's email and a
 * product summary, and passes the entered data to presenters on the way to payment. initViews
 * finds the fields in both address cards, creates five presenters with this fragment as their
 * view, and requests the profile. onProfileLoaded shows the email and asks for customer details.
 * onShippingSaved prefills both cards and picks the country whose id equals the profile's device
 * country. The continue button builds both addresses for validation, and the view callbacks either
 * highlight a bad field or update the checkout email, save the chosen address, load shipping rates
 * and navigate on. The profile, checkout and selectedCountry fields carry state from one callback
 * to the next, and onDestroyView detaches every presenter.
 */
package com.torrara.lifeprofile.features.order.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import app.profile.update.ProfileCompletionPresenter;
import app.profile.contract.ProfileView;
import app.shop.presenter.AddressPresenter;
import app.shop.presenter.CheckoutAttributesPresenter;
import app.core.base.features.shop.presenter.CustomerDetailsPresenter;
import app.shop.presenter.ShippingRatePresenter;
import app.shop.view.CheckoutAddressView;
import app.shop.view.OrderView;
import app.shop.view.PromoView;
import app.shop.view.ShippingFlowView;
import app.auth.CountryUtils;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.NetworkUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;
import com.torrara.lifeprofile.network.response.order.customer.ShippingDetails;
import com.torrara.lifeprofile.network.response.order.customer.ShippingDetailsResponse;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.support.Orig3nBaseFragment;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomRelativeLayout;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.picker.PickerDialog;
import com.torrara.lifeprofile.support.picker.PickerListener;
import com.shopify.graphql.support.ID;

import java.util.List;

/**
 * Implements several view contracts at once, so every presenter calls back into this one instance;
 * the soft keyboard contract only toggles the order summary.
 */
public final class CustomerDetailsFragment extends Orig3nBaseFragment implements ShippingFlowView, CheckoutAddressView, OrderView, ProfileView,
        CustomRelativeLayout.SoftKeyboardListener, PromoView {
    private ImageView backButton;
    private CustomTextView continuePaymentButton;
    /**
     * Billing and shipping inputs use the same child view ids inside their own cards, so initViews
     * looks up each field from its card.
     */
    private CustomEditText billingFirstName, billingLastName, billingCompany, billingAddress1, billingAddress2,
            billingCity, billingCountry, billingState, billingPostalCode, billingPhone, shippingFirstName, shippingLastName,
            shippingCompany, shippingAddress1, shippingAddress2, shippingCity, shippingCountry, shippingState,
            shippingPostalCode, shippingPhone;
    private AppCompatCheckBox sameBillingCheckBox;
    private LinearLayout sameBillingLayout;
    private TextInputLayout billingFirstNameLayout, billingLastNameLayout, billingAddressLayout, billingCityLayout,
            billingCountryLayout, billingStateLayout, billingPostalCodeLayout, billingPhoneLayout, shippingFirstNameLayout,
            shippingLastNameLayout, shippingAddressLayout, shippingCityLayout, shippingCountryLayout, shippingStateLayout,
            shippingPostalCodeLayout, shippingPhoneLayout;
    /**
     * Created in initViews with the no-argument constructor, so it posts to the looper of the
     * thread that ran initViews; only the delayed focus requests use it.
     */
    private Handler handler;
    private CardView shippingAddressCard;
    /**
     * Set by onProfileLoaded. onShippingSaved and the profile fills dereference it without a
     * check, while updateCheckoutEmail skips its work when it is null.
     */
    private Profile profile;
    /**
     * Set only by onOrderLoaded; finishWithCheckout navigates only when it is non-null.
     */
    private Checkout checkout;
    private ShippingRatePresenter shippingRatePresenter;
    private CustomerDetailsPresenter customerPresenter;
    private CheckoutAttributesPresenter emailUpdater;
    private AddressPresenter orderSubmitter;
    private ProfileCompletionPresenter shippingDetailsPresenter;
    private CustomEditText emailEditText;
    private CountryUtils countryStateHelper;
    /**
     * Chosen in onShippingSaved by matching the profile's device country id; while it is null or
     * has no states, showStatePicker shows nothing.
     */
    private Country selectedCountry;
    /**
     * Cached picker labels, rebuilt in showStatePicker only when absent or when their length
     * differs from the selected country's state count.
     */
    private String[] stateNames;
    private RelativeLayout checkoutDetailsLayout;
    /**
     * One listener serves the back button, the continue button and the same-address row, telling
     * them apart by view id; any other id is only logged.
     */
    private View.OnClickListener continueClickListener = view -> {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                hideKeyboard2(view);
                if (navigationListener != null)
                    navigationListener.onNavigate(6, null);
                break;
            case R.id.tv_continue_payment:
                if (NetworkUtils.isConnected(view.getContext(), true)) {
                    // Both addresses are rebuilt from the current field text on every press, and
                    // the checkbox state tells the presenter whether billing also stands for
                    // shipping.
                    final CustomerAddress billingAddress = buildBillingAddress();
                    final CustomerAddress shippingAddress = buildShippingAddress();
                    customerPresenter.validateAddresses(billingAddress, shippingAddress, sameBillingCheckBox.isChecked());
                }
                break;
            case R.id.ll_same_billing_address:
                // setChecked fires sameBillingCheckedListener when the state changes, and that
                // listener already calls setShippingVisible; the explicit call here sets the same
                // visibility again and leaves the result unchanged.
                sameBillingCheckBox.setChecked(!sameBillingCheckBox.isChecked());
                setShippingVisible(sameBillingCheckBox.isChecked());
                break;
            default:
                // The label passed here names the listener in the log, so an unmatched id can be
                // traced to this switch.
                AppUtils.logCrashlyticsCase(CustomerDetailsFragment.class.getSimpleName(), view.getId(), "mOnClickListener",
                        getString(R.string.action_not_supported));
                break;
        }
    };

    /**
     * Reads all ten billing inputs through AppUtils.getTextOrEmpty into a fresh CustomerAddress.
     * It is used for validation and, when the same-address box is checked, as the address that
     * onAddressSaved sends.
     */
    private CustomerAddress buildBillingAddress() {
        CustomerAddress customerAddress = new CustomerAddress();
        customerAddress.setFirstName(AppUtils.getTextOrEmpty(billingFirstName));
        customerAddress.setLastName(AppUtils.getTextOrEmpty(billingLastName));
        customerAddress.setCompany(AppUtils.getTextOrEmpty(billingCompany));
        customerAddress.setAddress1(AppUtils.getTextOrEmpty(billingAddress1));
        customerAddress.setAddress2(AppUtils.getTextOrEmpty(billingAddress2));
        customerAddress.setCity(AppUtils.getTextOrEmpty(billingCity));
        customerAddress.setCountry(AppUtils.getTextOrEmpty(billingCountry));
        customerAddress.setProvince(AppUtils.getTextOrEmpty(billingState));
        customerAddress.setZip(AppUtils.getTextOrEmpty(billingPostalCode));
        customerAddress.setPhone(AppUtils.getTextOrEmpty(billingPhone));
        return customerAddress;
    }

    /**
     * Same mapping from the shipping card; onAddressSaved sends this address only when the
     * same-address box is unchecked.
     */
    private CustomerAddress buildShippingAddress() {
        CustomerAddress customerAddress = new CustomerAddress();
        customerAddress.setFirstName(AppUtils.getTextOrEmpty(shippingFirstName));
        customerAddress.setLastName(AppUtils.getTextOrEmpty(shippingLastName));
        customerAddress.setCompany(AppUtils.getTextOrEmpty(shippingCompany));
        customerAddress.setAddress1(AppUtils.getTextOrEmpty(shippingAddress1));
        customerAddress.setAddress2(AppUtils.getTextOrEmpty(shippingAddress2));
        customerAddress.setCity(AppUtils.getTextOrEmpty(shippingCity));
        customerAddress.setCountry(AppUtils.getTextOrEmpty(shippingCountry));
        customerAddress.setProvince(AppUtils.getTextOrEmpty(shippingState));
        customerAddress.setZip(AppUtils.getTextOrEmpty(shippingPostalCode));
        customerAddress.setPhone(AppUtils.getTextOrEmpty(shippingPhone));
        return customerAddress;
    }

    private View.OnClickListener billingFieldClickListener = view -> {
        switch (view.getId()) {
            case R.id.et_first_name:
                AppUtils.setTextColorResource(billingFirstName, R.color.nero);
                break;
            case R.id.et_last_name:
                AppUtils.setTextColorResource(billingLastName, R.color.nero);
                break;
            case R.id.et_address:
                AppUtils.setTextColorResource(billingAddress1, R.color.nero);
                break;
            case R.id.et_city:
                AppUtils.setTextColorResource(billingCity, R.color.nero);
                break;
            case R.id.et_country:
                AppUtils.setTextColorResource(billingCountry, R.color.nero);
                break;
            case R.id.et_state:
                showStatePicker(billingState);
                break;
            case R.id.et_postal_code:
                AppUtils.setTextColorResource(billingPostalCode, R.color.nero);
                break;
            default:
                AppUtils.logCrashlyticsCase(CustomerDetailsFragment.class.getSimpleName(), view.getId(), "mBAOnClickListener",
                        getString(R.string.action_not_supported));
                break;
        }
    };
    /**
     * Mirror of the billing listener for the shipping card, logging unmatched ids under its own
     * label.
     */
    private View.OnClickListener shippingFieldClickListener = view -> {
        switch (view.getId()) {
            case R.id.et_first_name:
                AppUtils.setTextColorResource(shippingFirstName, R.color.nero);
                break;
            case R.id.et_last_name:
                AppUtils.setTextColorResource(shippingLastName, R.color.nero);
                break;
            case R.id.et_address:
                AppUtils.setTextColorResource(shippingAddress1, R.color.nero);
                break;
            case R.id.et_city:
                AppUtils.setTextColorResource(shippingCity, R.color.nero);
                break;
            case R.id.et_country:
                AppUtils.setTextColorResource(shippingCountry, R.color.nero);
                break;
            case R.id.et_state:
                showStatePicker(shippingState);
                break;
            case R.id.et_postal_code:
                AppUtils.setTextColorResource(shippingPostalCode, R.color.nero);
                break;
            default:
                AppUtils.logCrashlyticsCase(CustomerDetailsFragment.class.getSimpleName(), view.getId(), "mSAOnClickListener",
                        getString(R.string.action_not_supported));
                break;
        }
    };

    /**
     * State fields open the picker on focus as well as on click, so the picker also appears when
     * the field gains focus without a tap.
     */
    private View.OnFocusChangeListener shippingStateFocusListener = (view, gainFocus) -> {
        if (gainFocus) showStatePicker(shippingState);
    };
    private View.OnFocusChangeListener billingStateFocusListener = (view, gainFocus) -> {
        if (gainFocus) showStatePicker(billingState);
    };

    /**
     * Shared by showNetworkError and showContent: enables continue again, then runs the base
     * class's retryAction.
     */
    private void enableContinue() {
        continuePaymentButton.setEnabled(true);
        retryAction();
    }

    /**
     * Copies the checkout and the product arguments into a new bundle for the next screen. A key
     * missing from the arguments comes through as the Bundle default: null for the strings, 0.0
     * for discount_price, 0 for productID and false for is_inapp_purchase. With null arguments,
     * only the checkout is included.
     */
    private Bundle buildCheckoutBundle(Checkout checkout) {
        Bundle bundle = new Bundle();
        if (checkout != null) {
            bundle.putParcelable("checkout", checkout);
        }
        if (getArguments() != null) {
            bundle.putString("productName", getArguments().getString("productName"));
            bundle.putDouble("discount_price", getArguments().getDouble("discount_price"));
            bundle.putString("productShortDescriptionTitle", getArguments().getString("productShortDescriptionTitle"));
            bundle.putString("productImageUrl", getArguments().getString("productImageUrl"));
            bundle.putInt("productID", getArguments().getInt("productID"));
            bundle.putBoolean("is_inapp_purchase", getArguments().getBoolean("is_inapp_purchase"));
            bundle.putString("inapp_purchase_success_msg", getArguments().getString("inapp_purchase_success_msg"));
        }
        return bundle;
    }

    /**
     * Only sets the arguments. initViews, updateCheckoutEmail and buildCheckoutBundle later read
     * the checkout parcel and the product keys from them.
     */
    public static CustomerDetailsFragment newInstance(Bundle bundle) {
        final CustomerDetailsFragment fragment = new CustomerDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a single-choice picker of the selected country's states for the given field and
     * preselects the name that matches the field's current text.
     */
    private void showStatePicker(CustomEditText tvState) {
        // With no fragment manager from getFragmentManager() the picker cannot be shown, so it returns before any
        // state names are built.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;
        // Only a country with a non-empty state list gets a picker; otherwise the call does
        // nothing.
        if (selectedCountry != null && selectedCountry.getStates() != null && !selectedCountry.getStates().isEmpty()) {
            // Stays at the first state when the field text matches no name.
            int selectedIndex = 0;
            // Names are rebuilt only when the cache is missing or its length differs from the
            // state count. Each name is stored before findStateIndex reads it at the same index.
            if (stateNames == null || stateNames.length != selectedCountry.getStates().size()) {
                stateNames = new String[selectedCountry.getStates().size()];
                for (int i = 0; i < selectedCountry.getStates().size(); i++) {
                    stateNames[i] = selectedCountry.getStates().get(i).getStateName();
                    selectedIndex = findStateIndex(tvState, selectedIndex, i);
                }
            } else {
                // When the cache length already matches, the stored names are compared as they
                // are.
                for (int i = 0; i < selectedCountry.getStates().size(); i++) {
                    selectedIndex = findStateIndex(tvState, selectedIndex, i);
                }

            }
            // The picker opens on the matched index and uses the select_state string as its title.
            PickerDialog pickerDialog = PickerDialog.newInstance(stateNames, selectedIndex, getString(R.string.select_state));
            // The dialog is built first, but nothing is shown when isStateSaved() is true.
            if (fragmentManager.isStateSaved()) return;
            pickerDialog.show(fragmentManager, PickerDialog.class.getSimpleName());
            // The listener is attached after show is called. A selection writes the chosen name into
            // the field that opened the picker and puts the cursor at the start.
            pickerDialog.setPickerListener(new PickerListener() {
                @Override
                public void onValueSelected(int index, String value) {
                    AppUtils.setTextAndCursorStart(tvState, value);
                }

                @Override
                public void onMonthYearSelected(int yearIndex, String year, int monthIndex, String month) {
                    //NOTE: No implementation required
                }
            });
        }
    }

    /**
     * Returns i when the field text equals stateNames[i] ignoring case, else the index passed in.
     * It is called for each i in order, so the last match wins. For names [Ohio, Oregon] and text
     * oregon the result is 1; for text Texas it stays 0.
     */
    private int findStateIndex(CustomEditText tvState, int selectedIndex, int i) {
        if (tvState.getText().toString().equalsIgnoreCase(stateNames[i]))
            selectedIndex = i;
        return selectedIndex;
    }

    /**
     * Removes the checkout summary from the layout while the soft keyboard is up and shows it
     * again once the keyboard hides.
     */
    @Override
    public void onSoftKeyboardVisibilityChanged(boolean visible) {
        if (!visible) {
            checkoutDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            checkoutDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the field with AppUtils.highlightError, then, after FOCUS_DELAY, asks the wrapper's
     * parent to take the wrapper as its focused child. The request runs later on the handler's
     * looper rather than inside this call. Every on...Invalid callback below repeats these two
     * steps for its own field and wrapper.
     */
    @Override
    public void onBillingPhoneInvalid() {
        AppUtils.highlightError(billingPhone);
        handler.postDelayed(() -> {
            billingPhoneLayout.getParent().requestChildFocus(billingPhoneLayout, billingPhoneLayout);
            handler.removeCallbacks(this::onBillingPhoneInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onBillingFirstNameInvalid() {
        AppUtils.highlightError(billingFirstName);
        handler.postDelayed(() -> {
            billingFirstNameLayout.getParent().requestChildFocus(billingFirstNameLayout, billingFirstNameLayout);
            handler.removeCallbacks(this::onBillingFirstNameInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onBillingPostalCodeInvalid() {
        AppUtils.highlightError(billingPostalCode);
        handler.postDelayed(() -> {
            billingPostalCodeLayout.getParent().requestChildFocus(billingPostalCodeLayout, billingPostalCodeLayout);
            handler.removeCallbacks(this::onBillingPostalCodeInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    /**
     * The state field marked here is the one whose click and focus open the picker.
     */
    @Override
    public void onBillingStateInvalid() {
        AppUtils.highlightError(billingState);
        handler.postDelayed(() -> {
            billingStateLayout.getParent().requestChildFocus(billingStateLayout, billingStateLayout);
            handler.removeCallbacks(this::onBillingStateInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingFirstNameInvalid() {
        AppUtils.highlightError(shippingFirstName);
        handler.postDelayed(() -> {
            shippingFirstNameLayout.getParent().requestChildFocus(shippingFirstNameLayout, shippingFirstNameLayout);
            handler.removeCallbacks(this::onShippingFirstNameInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingCountryInvalid() {
        AppUtils.highlightError(shippingCountry);
        handler.postDelayed(() -> {
            shippingCountryLayout.getParent().requestChildFocus(shippingCountryLayout, shippingCountryLayout);
            handler.removeCallbacks(this::onShippingCountryInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingAddressInvalid() {
        AppUtils.highlightError(shippingAddress1);
        handler.postDelayed(() -> {
            shippingAddressLayout.getParent().requestChildFocus(shippingAddressLayout, shippingAddressLayout);
            handler.removeCallbacks(this::onShippingAddressInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingLastNameInvalid() {
        AppUtils.highlightError(shippingLastName);
        handler.postDelayed(() -> {
            shippingLastNameLayout.getParent().requestChildFocus(shippingLastNameLayout, shippingLastNameLayout);
            handler.removeCallbacks(this::onShippingLastNameInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingStateInvalid() {
        AppUtils.highlightError(shippingState);
        handler.postDelayed(() -> {
            shippingStateLayout.getParent().requestChildFocus(shippingStateLayout, shippingStateLayout);
            handler.removeCallbacks(this::onShippingStateInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingCityInvalid() {
        AppUtils.highlightError(shippingCity);
        handler.postDelayed(() -> {
            shippingCityLayout.getParent().requestChildFocus(shippingCityLayout, shippingCityLayout);
            handler.removeCallbacks(this::onShippingCityInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingPostalCodeInvalid() {
        AppUtils.highlightError(shippingPostalCode);
        handler.postDelayed(() -> {
            shippingPostalCodeLayout.getParent().requestChildFocus(shippingPostalCodeLayout, shippingPostalCodeLayout);
            handler.removeCallbacks(this::onShippingPostalCodeInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onShippingPhoneInvalid() {
        AppUtils.highlightError(shippingPhone);
        handler.postDelayed(() -> {
            shippingPhoneLayout.getParent().requestChildFocus(shippingPhoneLayout, shippingPhoneLayout);
            handler.removeCallbacks(this::onShippingPhoneInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onBillingLastNameInvalid() {
        AppUtils.highlightError(billingLastName);
        handler.postDelayed(() -> {
            billingLastNameLayout.getParent().requestChildFocus(billingLastNameLayout, billingLastNameLayout);
            handler.removeCallbacks(this::onBillingLastNameInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onBillingCityInvalid() {
        AppUtils.highlightError(billingCity);
        handler.postDelayed(() -> {
            billingCityLayout.getParent().requestChildFocus(billingCityLayout, billingCityLayout);
            handler.removeCallbacks(this::onBillingCityInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onBillingCountryInvalid() {
        AppUtils.highlightError(billingCountry);
        handler.postDelayed(() -> {
            billingCountryLayout.getParent().requestChildFocus(billingCountryLayout, billingCountryLayout);
            handler.removeCallbacks(this::onBillingCountryInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    @Override
    public void onBillingAddressInvalid() {
        AppUtils.highlightError(billingAddress1);
        handler.postDelayed(() -> {
            billingAddressLayout.getParent().requestChildFocus(billingAddressLayout, billingAddressLayout);
            handler.removeCallbacks(this::onBillingAddressInvalid);
        }, AppConstants.FOCUS_DELAY.intValue());
    }

    /**
     * Takes the checkout id from the fragment arguments rather than from the checkout field, and
     * the email from the loaded profile. Continue is disabled before the update starts.
     * showUserError, showMessage, showNetworkError, showContent and finishWithCheckout enable it
     * again. With no arguments, no checkout parcel or no profile, nothing happens and the button
     * keeps its state.
     */
    @Override
    public void updateCheckoutEmail() {
        if (getArguments() != null) {
            final Checkout tempCheckout = getArguments().getParcelable("checkout");
            if (tempCheckout != null) {
                final String checkoutId = tempCheckout.getId();
                if (profile != null) {
                    final String userCompiledEmail = profile.getEmail();
                    continuePaymentButton.setEnabled(false);
                    emailUpdater.updateAttributes(checkoutId, userCompiledEmail);
                }
            }
        }
    }

    @Override
    public void onNoOp() {
        //NOTE: No implementation required
    }

    @Override
    public void onNoOpSecond() {
        //NOTE: No implementation required
    }

    /**
     * Formats the shipping_not_supported string with the billing state field's text. It goes
     * through showMessage, so it also enables continue again.
     */
    @Override
    public void showNoShippingRates() {
        showMessage(getString(R.string.shipping_not_supported, billingState.getText().toString()));
    }

    /**
     * Enables continue again, then shows an alert with an OK button, an empty second label and no
     * callback.
     */
    @Override
    public void showUserError(String title, String message) {
        continuePaymentButton.setEnabled(true);
        AppUtils.showAlertDialog(getContext(), title, message, getString(android.R.string.ok), "", null);
    }

    @Override
    public void showMessage(String message) {
        continuePaymentButton.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * Keeps the checkout for finishWithCheckout and asks for shipping rates with its id wrapped in
     * an ID. If checkout is null or building the ID throws, the catch runs hideLoading instead,
     * and no rates are requested.
     */
    @Override
    public void onOrderLoaded(Checkout checkout) {
        this.checkout = checkout;
        try {
            ID checkoutId = new ID(checkout.getId());
            shippingRatePresenter.loadShippingRates(false, checkoutId);
        } catch (Exception e) {
            hideLoading();
        }
    }

    /**
     * Inflates the customer details layout.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_checkout_customer_details, parent, false);
    }

    /**
     * This method set up click listeners of customer detail screen
     */
    protected void bindListeners() {
        // sameBillingCheckedListener is declared further down, but it is an instance field
        // initialiser, so it is set during construction, before this runs; the views, however,
        // must already be assigned by initViews.
        continuePaymentButton.setOnClickListener(continueClickListener);
        backButton.setOnClickListener(continueClickListener);
        sameBillingLayout.setOnClickListener(continueClickListener);
        sameBillingCheckBox.setOnCheckedChangeListener(sameBillingCheckedListener);
        billingFirstName.setOnClickListener(billingFieldClickListener);
        billingLastName.setOnClickListener(billingFieldClickListener);
        billingAddress1.setOnClickListener(billingFieldClickListener);
        billingCity.setOnClickListener(billingFieldClickListener);
        billingCountry.setOnClickListener(billingFieldClickListener);
        billingState.setOnClickListener(billingFieldClickListener);
        billingPostalCode.setOnClickListener(billingFieldClickListener);
        billingState.setOnFocusChangeListener(billingStateFocusListener);
        shippingFirstName.setOnClickListener(shippingFieldClickListener);
        shippingLastName.setOnClickListener(shippingFieldClickListener);
        shippingAddress1.setOnClickListener(shippingFieldClickListener);
        shippingCity.setOnClickListener(shippingFieldClickListener);
        shippingCountry.setOnClickListener(shippingFieldClickListener);
        shippingState.setOnClickListener(shippingFieldClickListener);
        shippingPostalCode.setOnClickListener(shippingFieldClickListener);
        shippingState.setOnFocusChangeListener(shippingStateFocusListener);
    }

    /**
     * Keeps the shipping card's visibility in step with the checkbox whichever way it changes,
     * whether from a tap on the box or from the row handler.
     */
    private CompoundButton.OnCheckedChangeListener sameBillingCheckedListener =
            (buttonView, isChecked) -> {
                setShippingVisible(isChecked);
            };

    /**
     * Checked means billing also serves as shipping, so the shipping form inside its card is
     * hidden; unchecked shows it. The form is looked up in the card on every call.
     */
    private void setShippingVisible(boolean isChecked) {
        LinearLayout shippingLayout = shippingAddressCard.findViewById(R.id.layout_shipping_address);
        if (isChecked) {
            shippingLayout.setVisibility(View.GONE);
        } else {
            shippingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefills both cards, then picks the first country whose id equals the profile's device
     * country, comparing intValue so that the boxed ids are compared by value rather than by
     * identity. A match sets both country fields and lets CountryUtils set up both state inputs.
     * With no match, a null list or an empty list, selectedCountry keeps its previous value.
     * profile must already be set, since it is read for each country.
     */
    @Override
    public void onShippingSaved(ShippingDetailsResponse shippingDetails) {
        fillShippingDetails(shippingDetails.getShippingDetails());
        final List<Country> countriesList = shippingDetails.getCountriesList();
        if (countriesList != null && !countriesList.isEmpty()) {
            for (Country country : countriesList) {
                if (country.getCountryId().intValue() == profile.getDeviceCountry().intValue()) {
                    selectedCountry = country;
                    billingCountry.setText(selectedCountry.getCountryName());
                    shippingCountry.setText(selectedCountry.getCountryName());
                    countryStateHelper.configureStateInput(billingState, selectedCountry);
                    countryStateHelper.configureStateInput(shippingState, selectedCountry);
                    break;
                }
            }
        }
    }

    /**
     * shippingDetails must not be null. The billing address goes into the shipping card and the
     * shipping address into the billing card. When there is no shipping address, the profile
     * overwrites both cards. The profile fills skip company, so with only a billing address the
     * shipping card keeps that address's company while every other field takes the profile value.
     */
    private void fillShippingDetails(ShippingDetails shippingDetails) {
        if (shippingDetails.getBillingAddress() != null) {
            CustomerAddress billingAddress = shippingDetails.getBillingAddress();
            fillBillingFromAddress(billingAddress);
        }
        if (shippingDetails.getShippingAddress() != null) {
            CustomerAddress shippingAddress = shippingDetails.getShippingAddress();
            fillShippingFromAddress(shippingAddress);
        }
        if (shippingDetails.getShippingAddress() == null) {
            fillShippingFromProfile(profile);
            fillBillingFromProfile(profile);
        }
    }

    /**
     * Writes the given address into the shipping card's ten inputs, each with the cursor at the
     * start.
     */
    private void fillBillingFromAddress(CustomerAddress billingAddress) {
        AppUtils.setTextAndCursorStart(shippingFirstName, billingAddress.getFirstName());
        AppUtils.setTextAndCursorStart(shippingLastName, billingAddress.getLastName());
        AppUtils.setTextAndCursorStart(shippingCompany, billingAddress.getCompany());
        AppUtils.setTextAndCursorStart(shippingAddress1, billingAddress.getAddress1());
        AppUtils.setTextAndCursorStart(shippingAddress2, billingAddress.getAddress2());
        AppUtils.setTextAndCursorStart(shippingCity, billingAddress.getCity());
        AppUtils.setTextAndCursorStart(shippingCountry, billingAddress.getCountry());
        AppUtils.setTextAndCursorStart(shippingState, billingAddress.getProvince());
        AppUtils.setTextAndCursorStart(shippingPostalCode, billingAddress.getZip());
        AppUtils.setTextAndCursorStart(shippingPhone, billingAddress.getPhone());
    }

    /**
     * Writes profile values into the shipping card's inputs and leaves company untouched.
     */
    private void fillBillingFromProfile(Profile profile) {
        AppUtils.setTextAndCursorStart(shippingFirstName, profile.getFirstName());
        AppUtils.setTextAndCursorStart(shippingLastName, profile.getLastName());
        AppUtils.setTextAndCursorStart(shippingAddress1, profile.getAddressLine1());
        AppUtils.setTextAndCursorStart(shippingAddress2, profile.getAddressLine2());
        AppUtils.setTextAndCursorStart(shippingCity, profile.getCity());
        AppUtils.setTextAndCursorStart(shippingCountry, profile.getAddressCountry());
        AppUtils.setTextAndCursorStart(shippingState, profile.getState());
        AppUtils.setTextAndCursorStart(shippingPostalCode, profile.getPostalCode());
        AppUtils.setTextAndCursorStart(shippingPhone, profile.getPhoneNumber());
    }

    /**
     * Writes the given address into the billing card's ten inputs, each with the cursor at the
     * start.
     */
    private void fillShippingFromAddress(CustomerAddress shippingAddress) {
        AppUtils.setTextAndCursorStart(billingFirstName, shippingAddress.getFirstName());
        AppUtils.setTextAndCursorStart(billingLastName, shippingAddress.getLastName());
        AppUtils.setTextAndCursorStart(billingCompany, shippingAddress.getCompany());
        AppUtils.setTextAndCursorStart(billingAddress1, shippingAddress.getAddress1());
        AppUtils.setTextAndCursorStart(billingAddress2, shippingAddress.getAddress2());
        AppUtils.setTextAndCursorStart(billingCity, shippingAddress.getCity());
        AppUtils.setTextAndCursorStart(billingCountry, shippingAddress.getCountry());
        AppUtils.setTextAndCursorStart(billingState, shippingAddress.getProvince());
        AppUtils.setTextAndCursorStart(billingPostalCode, shippingAddress.getZip());
        AppUtils.setTextAndCursorStart(billingPhone, shippingAddress.getPhone());
    }

    /**
     * Writes profile values into the billing card's inputs and leaves company as it was.
     */
    private void fillShippingFromProfile(Profile profile) {
        AppUtils.setTextAndCursorStart(billingFirstName, profile.getFirstName());
        AppUtils.setTextAndCursorStart(billingLastName, profile.getLastName());
        AppUtils.setTextAndCursorStart(billingAddress1, profile.getAddressLine1());
        AppUtils.setTextAndCursorStart(billingAddress2, profile.getAddressLine2());
        AppUtils.setTextAndCursorStart(billingCity, profile.getCity());
        AppUtils.setTextAndCursorStart(billingCountry, profile.getAddressCountry());
        AppUtils.setTextAndCursorStart(billingState, profile.getState());
        AppUtils.setTextAndCursorStart(billingPostalCode, profile.getPostalCode());
        AppUtils.setTextAndCursorStart(billingPhone, profile.getPhoneNumber());
    }

    @Override
    protected void initViews(View view) {
        handler = new Handler();
        countryStateHelper = new CountryUtils();
        backButton = view.findViewById(R.id.iv_toolbar_back);
        CustomTextView toolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setText(R.string.customer_info);
        continuePaymentButton = view.findViewById(R.id.tv_continue_payment);
        shippingAddressCard = view.findViewById(R.id.cv_shipping_address);
        CardView billingAddressCard = view.findViewById(R.id.cv_billing_address);
        // Shows only the profile email set in onProfileLoaded; it cannot be edited or focused.
        emailEditText = view.findViewById(R.id.et_email_id);
        emailEditText.setEnabled(false);
        emailEditText.setFocusable(false);
        // Each field is looked up inside its own card because both cards reuse the same child ids;
        // a lookup from the root view would find only one of each pair.
        billingFirstName = billingAddressCard.findViewById(R.id.et_first_name);
        billingLastName = billingAddressCard.findViewById(R.id.et_last_name);
        billingCompany = billingAddressCard.findViewById(R.id.et_company_optional);
        billingAddress1 = billingAddressCard.findViewById(R.id.et_address);
        billingAddress2 = billingAddressCard.findViewById(R.id.et_address_extra);
        billingCity = billingAddressCard.findViewById(R.id.et_city);
        billingCountry = billingAddressCard.findViewById(R.id.et_country);
        billingState = billingAddressCard.findViewById(R.id.et_state);
        billingPostalCode = billingAddressCard.findViewById(R.id.et_postal_code);
        billingPhone = billingAddressCard.findViewById(R.id.et_phone_optional);
        billingCityLayout = billingAddressCard.findViewById(R.id.til_city);
        billingFirstNameLayout = billingAddressCard.findViewById(R.id.til_first_name);
        billingLastNameLayout = billingAddressCard.findViewById(R.id.til_last_name);
        billingAddressLayout = billingAddressCard.findViewById(R.id.til_address);
        billingCityLayout = billingAddressCard.findViewById(R.id.til_city);
        billingCountryLayout = billingAddressCard.findViewById(R.id.til_country);
        billingStateLayout = billingAddressCard.findViewById(R.id.til_state);
        billingPostalCodeLayout = billingAddressCard.findViewById(R.id.til_postal_code);
        billingPhoneLayout = billingAddressCard.findViewById(R.id.til_phone_optional);
        shippingFirstName = shippingAddressCard.findViewById(R.id.et_first_name);
        shippingLastName = shippingAddressCard.findViewById(R.id.et_last_name);
        shippingCompany = shippingAddressCard.findViewById(R.id.et_company_optional);
        shippingAddress1 = shippingAddressCard.findViewById(R.id.et_address);
        shippingAddress2 = shippingAddressCard.findViewById(R.id.et_address_extra);
        shippingCity = shippingAddressCard.findViewById(R.id.et_city);
        shippingCountry = shippingAddressCard.findViewById(R.id.et_country);
        shippingState = shippingAddressCard.findViewById(R.id.et_state);
        shippingPostalCode = shippingAddressCard.findViewById(R.id.et_postal_code);
        shippingPhone = shippingAddressCard.findViewById(R.id.et_phone_optional);
        shippingFirstNameLayout = shippingAddressCard.findViewById(R.id.til_first_name);
        shippingLastNameLayout = shippingAddressCard.findViewById(R.id.til_last_name);
        shippingAddressLayout = shippingAddressCard.findViewById(R.id.til_address);
        shippingCityLayout = shippingAddressCard.findViewById(R.id.til_city);
        shippingCountryLayout = shippingAddressCard.findViewById(R.id.til_country);
        shippingStateLayout = shippingAddressCard.findViewById(R.id.til_state);
        shippingPostalCodeLayout = shippingAddressCard.findViewById(R.id.til_postal_code);
        shippingPhoneLayout = shippingAddressCard.findViewById(R.id.til_phone_optional);
        sameBillingLayout = view.findViewById(R.id.ll_same_billing_address);
        sameBillingCheckBox = view.findViewById(R.id.cb_same_billing_address);
        // Country fields are neither enabled nor focusable; their text comes from the address
        // fills and from onShippingSaved.
        billingCountry.setEnabled(false);
        shippingCountry.setEnabled(false);
        billingCountry.setFocusable(false);
        shippingCountry.setFocusable(false);
        // State fields are filled through the picker and have long presses turned off.
        shippingState.setOnLongClickListener(v -> false);
        shippingState.setLongClickable(false);
        billingState.setOnLongClickListener(v -> false);
        billingState.setLongClickable(false);
        CustomTextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(AppUtils.getTitleWithColor(view.getContext(), R.color.colorPrimaryDark));
        CustomTextView tvProductPriceCurrency = view.findViewById(R.id.tv_product_price_currency);
        CustomTextView tvProductName = view.findViewById(R.id.tv_product_name);
        CustomTextView tvProductPrice = view.findViewById(R.id.tv_product_price);
        // The summary shows the subtotal through the dollar_price_amount string, together with the
        // checkout currency. The product name is set whenever arguments exist, even without a
        // checkout.
        if (getArguments() != null) {
            final Checkout initialCheckout = getArguments().getParcelable("checkout");
            if (initialCheckout != null) {
                tvProductPrice.setText(getString(R.string.dollar_price_amount, initialCheckout.getSubtotalPrice()));
                tvProductPriceCurrency.setText(initialCheckout.getCurrency());
            }
            tvProductName.setText(getArguments().getString("productName"));
        }
        // The root layout reports soft keyboard visibility changes to this fragment.
        CustomRelativeLayout customRelativeLayout = view.findViewById(R.id.crl_main);
        customRelativeLayout.setOnSoftKeyboardListener(this);
        checkoutDetailsLayout = view.findViewById(R.id.rl_checkout_details);
        // Every presenter gets this fragment as its view. onDestroyView detaches them all again.
        shippingRatePresenter = new ShippingRatePresenter(getContext());
        shippingRatePresenter.attachView(this);
        customerPresenter = new CustomerDetailsPresenter();
        customerPresenter.attachView(this);
        emailUpdater = new CheckoutAttributesPresenter(view.getContext());
        emailUpdater.attachView(this);
        orderSubmitter = new AddressPresenter(view.getContext());
        orderSubmitter.attachView(this);
        shippingDetailsPresenter = new ProfileCompletionPresenter(view.getContext());
        shippingDetailsPresenter.attachView(this);
        // The profile request comes last, after every presenter has this view attached, so its
        // result has a view to reach; the flags passed are true, false, false.
        shippingDetailsPresenter.fetchProfile(true, false, false);
    }

    /**
     * Detaches each presenter only if this fragment is still its view, then lets the base class
     * finish.
     */
    @Override
    public void onDestroyView() {
        if (customerPresenter.isViewAttached(this))
            customerPresenter.detachView(this);
        if (emailUpdater.isViewAttached(this))
            emailUpdater.detachView(this);
        if (orderSubmitter.isViewAttached(this))
            orderSubmitter.detachView(this);
        if (shippingDetailsPresenter.isViewAttached(this))
            shippingDetailsPresenter.detachView(this);
        if (shippingRatePresenter.isViewAttached(this))
            shippingRatePresenter.detachView(this);
        super.onDestroyView();
    }

    /**
     * bindListeners dereferences every field view, so initViews must have assigned them before
     * this point.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    /**
     * Proceeds only when the returned checkout has an email; otherwise an info dialog reports that
     * the email was not updated. The address sent is the billing form when the same-address box is
     * checked and the shipping form otherwise, together with the returned checkout's id.
     */
    @Override
    public void onAddressSaved(Checkout checkout) {
        if (checkout != null) {
            if (TextUtils.isEmpty(checkout.getEmailId())) {
                AppUtils.showInfoDialog(getContext(), getString(R.string.email_not_updated));
            } else {
                final String checkoutToken = checkout.getId();
                CustomerAddress customerAddress = sameBillingCheckBox.isChecked() ? buildBillingAddress() :
                        buildShippingAddress();
                orderSubmitter.saveAddress(customerAddress, checkoutToken);
            }
        }
    }

    @Override
    public void showNetworkError() {
        enableContinue();
    }

    @Override
    public void showContent() {
        enableContinue();
    }

    /**
     * Calls only retryAction; unlike showContent, it leaves the continue button as it is.
     */
    @Override
    public void hideLoading() {
        retryAction();
    }

    /**
     * userProfile must not be null. The profile is kept for later fills, its email is shown in the
     * read-only field, and the same email goes to customerPresenter to load the customer details.
     */
    @Override
    public void onProfileLoaded(Profile userProfile) {
        profile = userProfile;
        final String emailAddress = profile.getEmail();
        emailEditText.setText(emailAddress);
        customerPresenter.loadCustomerDetails(emailAddress);
    }

    /**
     * Navigates with 0x21 and the checkout bundle only when both a listener and a checkout are
     * present. In every case continue is enabled again after BUTTON_ENABLE_DELAY, posted on the
     * button itself so it runs on the UI thread.
     */
    public void finishWithCheckout() {
        if (navigationListener != null && checkout != null) {
            final Bundle bundleNext = buildCheckoutBundle(checkout);
            navigationListener.onNavigate(0x21, bundleNext);
        }
        continuePaymentButton.postDelayed(() -> {
            continuePaymentButton.setEnabled(true);
        }, AppConstants.BUTTON_ENABLE_DELAY.intValue());
    }

    /**
     * The checkout code argument is not used; applying a promo finishes with the checkout stored
     * by onOrderLoaded.
     */
    @Override
    public void onPromoApplied(String checkoutCode) {
        finishWithCheckout();
    }
}
