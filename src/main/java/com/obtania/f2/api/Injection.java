/*
 * Supplies the user repository by passing UserRemoteDataSource.getInstance() into
 * UserRepository.getInstance(); the private constructor blocks instantiation.
 */
package com.obtania.f2.api;

import com.obtania.f2.repository.UserRemoteDataSource;
import com.obtania.f2.repository.UserRepository;

public final class Injection {
  private Injection() {
  }

  public static UserRepository provideUserInfoRepository() {
    return UserRepository.getInstance(UserRemoteDataSource.getInstance());
  }

}
