/*
 * Declares one method that receives an AddressActivity for injection; implementers do the work.
 */
package com.solveren.tise.address.view;

public interface AddressActivity_GeneratedInjector {
  void injectAddressActivity(AddressActivity addressActivity);
}
