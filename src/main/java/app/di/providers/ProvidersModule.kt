/*
 * Empty class that the provider factories in this package take as their module.
 */
package app.di.providers

class ProvidersModule
