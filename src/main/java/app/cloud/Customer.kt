package app.cloud

/** The signed-in customer of the cloud app, as the connection reports it. */
class Customer
