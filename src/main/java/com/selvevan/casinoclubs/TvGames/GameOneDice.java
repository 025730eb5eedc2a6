/*
 * Shows a dice game screen driven by the "RollingDice" node of a Firebase Realtime Database. Each
 * change to that node refills the shared list behind a horizontal grid adapter. The first entry's
 * result then picks which of two Lottie animations plays and whether the image is shown. The
 * activity registers itself as the listener in onCreate and removes itself in onDestroy.
 */
package com.selvevan.casinoclubs.TvGames;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selvevan.casinoclubs.Adapters.G1AdapterV2;
import com.selvevan.casinoclubs.Fire;
import com.selvevan.casinoclubs.Models.ModelRollingDice;
import com.selvevan.casinoclubs.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class GameOneDice extends FragmentActivity implements ValueEventListener {

    LottieAnimationView lottieAnimationView, lottieAnimationView1;
    RecyclerView recyclerView;
    ImageView imageView;

    List<ModelRollingDice> diceList;
    DatabaseReference databaseReference;
    G1AdapterV2 adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_game_1);

        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        recyclerView = findViewById(R.id.rec_g1);

        lottieAnimationView1 = findViewById(R.id.lottieAnimationView1);
        imageView = findViewById(R.id.image_12);

        databaseReference = Fire.getInstance().getFirebaseDatabase().getReference().child("RollingDice");
        // onDataChange uses both diceList and adapter, so setList must create them before any
        // snapshot is handled.
        databaseReference.addValueEventListener(this);

        setList();

        // Starting the main animation also starts the second one, so a result of "A" runs both.
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lottieAnimationView1.playAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    public void setList() {
        diceList = new ArrayList<>();
        adapter = new G1AdapterV2(diceList);
        // With a horizontal orientation the five spans are rows, so items fill columns top to
        // bottom: 12 entries give three columns of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5,
                RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops snapshots from reaching this activity after it is destroyed.
        databaseReference.removeEventListener(this);
        Fire.getInstance().destroy();
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // Clearing first makes the list mirror the current snapshot instead of appending to
            // earlier ones.
            diceList.clear();

            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                ModelRollingDice rollingDice = ds.getValue(ModelRollingDice.class);
                diceList.add(rollingDice);
            }

            // Only the first child decides the animation; any other result hides the main
            // animation, shows the image and plays the second animation.
            if (diceList.get(0).getResult().equals("A")) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                lottieAnimationView1.playAnimation();
            }
            // The adapter holds the same list instance, so this one call redraws the grid with the
            // refilled entries.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Read errors are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
