/*
 * Declares one method that receives an AddressListFragment for injection; implementers supply the
 * body.
 */
package com.solveren.tise.address.view;

public interface AddressListFragment_GeneratedInjector {
  void injectAddressListFragment(AddressListFragment addressListFragment);
}
