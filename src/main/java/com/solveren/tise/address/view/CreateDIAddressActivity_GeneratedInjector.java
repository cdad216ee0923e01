/*
 * Declares one method that receives a CreateDIAddressActivity for injection; implementers supply
 * the body.
 */
package com.solveren.tise.address.view;

public interface CreateDIAddressActivity_GeneratedInjector {
  void injectCreateDIAddressActivity(CreateDIAddressActivity createDIAddressActivity);
}
