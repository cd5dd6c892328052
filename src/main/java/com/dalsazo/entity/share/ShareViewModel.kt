/*
 * Shares one observable Boolean flag through a ViewModel.
 */
package com.dalsazo.entity.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShareViewModel : ViewModel() {
    /**
     * It starts with no value, so observers get nothing until it is set.
     */
    val mUpdateUserInfo: MutableLiveData<Boolean> = MutableLiveData()
}
