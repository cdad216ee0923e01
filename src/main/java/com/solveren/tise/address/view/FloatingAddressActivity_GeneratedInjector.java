/*
 * Declares one method that receives a FloatingAddressActivity for injection; implementers supply
 * the body.
 */
package com.solveren.tise.address.view;

public interface FloatingAddressActivity_GeneratedInjector {
  void injectFloatingAddressActivity(FloatingAddressActivity floatingAddressActivity);
}
