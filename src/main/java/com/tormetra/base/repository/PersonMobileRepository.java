/*
 * Loads a PersonMobile by id through the DAO given to the constructor, returning its result
 * unchanged.
 */
package com.tormetra.base.repository;

import com.tormetra.base.dao.PersonMobileDao;
import com.tormetra.base.pojo.PersonMobile;

/**
 * Nur für das Laden einer Person.
 */
public class PersonMobileRepository extends RepositoryBase {
	
	private PersonMobileDao personMobileDao;
	
	public PersonMobileRepository(PersonMobileDao personMobileDao) {
		this.personMobileDao = personMobileDao;
	}
	
	public PersonMobile findById(Long id){
		PersonMobile personMobile;
		// No caching or checks here: each call queries the DAO again.
		personMobile = personMobileDao.getPersonById(id);
		return personMobile;
	}


}
