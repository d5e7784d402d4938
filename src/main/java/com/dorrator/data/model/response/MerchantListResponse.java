package com.dorrator.data.model.response;

import com.dorrator.data.model.Merchant;

import java.util.List;

/**
 * Answer of the accounts lookup by e-mail: the accounts that e-mail can sign in to.
 */
public class MerchantListResponse {

    /**
     * Read from the accounts key. Null when that key is absent.
     */
    private List<Merchant> accounts;

    public List<Merchant> getAccounts() {
        return accounts;
    }
}
