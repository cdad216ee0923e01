/*
 * Declares one method that receives an AddressTypePickerFragment for injection; implementers
 * supply the body.
 */
package com.solveren.tise.address.view;

public interface AddressTypePickerFragment_GeneratedInjector {
  void injectAddressTypePickerFragment(AddressTypePickerFragment addressTypePickerFragment);
}
