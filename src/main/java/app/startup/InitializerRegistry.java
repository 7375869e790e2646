/*
 * Builds app startup components listed in metadata and caches them per class. discoverComponents
 * keeps each metadata key whose value matches a string resource and whose class implements
 * Initializer, then calls resolve for each one. resolve creates the classes returned by an
 * initializer's dependencies() before calling its create, and stores each result in instances so a
 * later request returns the cached object. The resolving set passed down the recursion tracks the
 * current creation path to detect cycles. One shared registry is obtained through getInstance with
 * double-checked locking.
 */
package app.startup;

import errors.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import util.FontResultCallback;

public final class InitializerRegistry {

  public static final Object lock = new Object();
  /**
   * volatile so that a thread seeing a non-null instance outside the lock also sees a fully
   * constructed registry.
   */
  public static volatile InitializerRegistry instance;

  public final Context appContext;
  public final HashSet<Class<?>> discoveredClasses;
  public final HashMap<Class<?>, Object> instances;

  public InitializerRegistry(Context context) {
    // Holds the application context rather than the caller's, so an Activity passed in is not kept
    // alive by the singleton.
    this.appContext = context.getApplicationContext();
    this.discoveredClasses = new HashSet<>();
    this.instances = new HashMap<>();
  }

  /**
   * The context matters only on the first call; later calls return the existing registry whatever
   * context they pass.
   */
  public static InitializerRegistry getInstance(Context context) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new InitializerRegistry(context);
        }
      }
    }
    return instance;
  }

  public final void discoverComponents(Bundle metadata) {
    String providerMetaDataKey = appContext.getString(2131820573);

    // Null metadata adds nothing and resolves nothing.
    if (metadata == null) {
        return;
    }
    try {
      HashSet<Class<?>> resolving = new HashSet<>();
      // Metadata entries whose value equals the provider key name initializer classes
      for (
        String key
        : metadata.keySet()
      ) {
        if (
          providerMetaDataKey.equals(metadata.getString(key, null))
        ) {
          // A key naming no class throws ClassNotFoundException, rethrown below as
          // InitializationException; a class that exists but is not an Initializer is skipped
          // without error.
          Class<?> initializerClassDef = Class.forName(key);
          if (
            Initializer.class
              .isAssignableFrom(
                initializerClassDef
              )
          ) {
            discoveredClasses.add(
              initializerClassDef
            );
          }
        }
      }
      // Runs over every class discovered so far, including those from earlier calls; ones already
      // created come straight from the cache.
      for (
        Class<?> clazz
        : discoveredClasses
      ) {
        resolve(clazz, resolving);
      }
    } catch (ClassNotFoundException exception) {
      throw new InitializationException(
        exception
      );
    }
  }


  /**
   * Returns the object made by component's Initializer, creating its dependencies depth-first
   * beforehand. Example cycle: A lists B and B lists A; resolving A adds A to resolving, recurses
   * into B, adds B, then the call for A finds A already in the set and throws. That throw happens
   * inside A's try block, so the caller receives it wrapped in InitializationException.
   */
  public final Object resolve(Class<?> component, HashSet<Class<?>> resolving) {
    boolean tracing = FontResultCallback.isTracingEnabled();
    Object result;
    try {
      if (tracing) {
        Trace.beginSection(
          FontResultCallback.truncateSectionLabel(component.getSimpleName()));
      }
      if (resolving.contains(component)) {
        throw new IllegalStateException(
          ("Cannot initialize " + component.getName()) + ". Cycle detected.");
      }
      if (!instances.containsKey(component)) {
        resolving.add(component);
        try {
          Initializer initializer =
            (Initializer)
              component
                .getDeclaredConstructor()
              .newInstance();
          List<?> dependencies =
            initializer.dependencies();
          if (!dependencies.isEmpty()) {
            for (
              Object dependency
              : dependencies
            ) {
              // Each dependency entry must be a Class; anything else fails this cast and surfaces
              // as InitializationException.
              Class<?> clazz = (Class<?>) dependency;
              if (!instances.containsKey(clazz)) {
                resolve(
                  clazz,
                  resolving
                );
              }
            }
          }
          result = initializer.create(appContext);
          // Removing the class from the path lets a later request for it, such as a second
          // dependant, pass the cycle check and take the cached branch.
          resolving.remove(component);
          instances.put(component, result);
        } catch (Throwable exception) {
          // Any failure, including reflective construction errors and exceptions from create,
          // becomes InitializationException and nothing is cached for this class.
          throw new InitializationException(exception);
        }
      } else {
        result = instances.get(component);
      }
    } finally {
      Trace.endSection();
    }
    return result;
  }
}
