package com.galtevel.spinwin.models;

public class UpcomingChallenge {
}
