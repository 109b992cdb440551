package com.minonia.android.search.api.provider

/*
Search Query for Person
 */
class SearchPersonQuery(providerId: Int, val person: SearchPerson) : SearchQuery(providerId, QUERY_TYPE_FILES_BY_PERSON, person.id, person.name)
